package com.veltavio;

import android.os.Bundle;

import com.veltavio.helper.Utils;

/**
 * The odd/even breakdown with each number marked low ("L", counted where odd/even counts "E") up to
 * half the game's ball amount, high ("H") above it.
 */
public class ActivityResultPastHigh extends ActivityResultPastOddEven {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTvTitle.setText(getIntent().getStringExtra("game_name") + " High/Low Patterns");
    }

    // the odd/even layout's views under high/low labels
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_high_low);
    }

    @Override
    boolean isEven(int number) {
        return number <= Integer.parseInt(getIntent().getStringExtra("number")) / 2;
    }

    @Override
    String shown(String pattern) {
        return pattern.replace("E", "L").replace("O", "H");
    }

    // the high/low chooser closed itself on opening this screen: back goes home
    @Override
    public void onBackPressed() {
        Utils.redirectToHome(this);
    }
}
