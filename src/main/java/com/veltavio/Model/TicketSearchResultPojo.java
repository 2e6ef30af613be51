package com.veltavio.Model;

/**
 * One match result of a did-I-win check: how many of the numbers a draw matched.
 */
public class TicketSearchResultPojo {

    private String matchResult;

    public String getMatchResult() {
        return matchResult;
    }

    public void setMatchResult(String matchResult) {
        this.matchResult = matchResult;
    }
}
