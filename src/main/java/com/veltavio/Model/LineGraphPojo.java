package com.veltavio.Model;

/**
 * One row of a frequency chart: a number's rank and how many of the chosen draws held it.
 */
public class LineGraphPojo {

    public String rank, number, hits;
}
