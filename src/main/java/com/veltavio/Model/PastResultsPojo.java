package com.veltavio.Model;

/**
 * One past draw: its date and its numbers (or the pattern worked out from them).
 */
public class PastResultsPojo {

    private String day, lotteryNumber;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getLotteryNumber() {
        return lotteryNumber;
    }

    public void setLotteryNumber(String lotteryNumber) {
        this.lotteryNumber = lotteryNumber;
    }
}
