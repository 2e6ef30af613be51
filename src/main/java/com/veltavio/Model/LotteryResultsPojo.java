/*
 * Plain data holder: every value is a String in a public field, written directly by whoever fills
 * it, with getters that only read back. stateprov_id has no getter and is read straight from the
 * field.
 */
package com.veltavio.Model;

/**
 * One game's latest draw as lottery.xml gives it, with its state or province.
 */
public class LotteryResultsPojo {

    public String game_id, game_name, draw_results, draw_date, next_draw_date, next_jackpot, stateprov_id, stateprov_name;

    public String getGame_id() {
        return game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getDraw_results() {
        return draw_results;
    }

    public String getDraw_date() {
        return draw_date;
    }

    public String getNext_draw_date() {
        return next_draw_date;
    }

    public String getNext_jackpot() {
        return next_jackpot;
    }

    public String getStateprov_name() {
        return stateprov_name;
    }
}
