package com.veltavio;

import android.os.Bundle;

/**
 * The ticket checker opened by a game's speak button: given jumpTo "speak" it goes straight to
 * ActivitySpeakHint, and ActivityTicketChecker.onResume searches what was said.
 */
public class ActivityTicketCheckerSpeak extends ActivityTicketChecker {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ("speak".equals(getIntent().getStringExtra("jumpTo"))) {
            speakNumber();
        }
    }
}
