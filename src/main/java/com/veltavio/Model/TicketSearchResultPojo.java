package com.veltavio.Model;

public class TicketSearchResultPojo {
}
