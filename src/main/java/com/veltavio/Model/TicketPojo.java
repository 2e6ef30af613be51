/*
 * Holds a ticket cost as text; it has a setter but no getter.
 */
package com.veltavio.Model;

public class TicketPojo {

    private String ticketCost;

    public void setTicketCost(String ticketCost) {
        this.ticketCost = ticketCost;
    }
}
