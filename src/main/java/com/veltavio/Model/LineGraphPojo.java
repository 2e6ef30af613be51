package com.veltavio.Model;

public class LineGraphPojo {
}
