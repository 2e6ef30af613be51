package com.veltavio;

import android.content.Intent;
import android.os.Bundle;

/**
 * The ticket checker opened by a game's scan button: the device's scan app reads the ticket, and
 * the numbers it returns are searched like typed ones (Check, with the chosen date).
 */
public class ActivityTicketCheckerCamera extends ActivityTicketChecker {

    private static final int SCAN_TICKET = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A ZXing-style scan app answers RESULT_OK with the text it read in the extra SCAN_RESULT:
        // here the ticket's numbers separated by spaces (or any other non-digits), e.g. "5 12 23".
        startActivityForResult(new Intent("com.google.zxing.client.android.SCAN"), SCAN_TICKET);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SCAN_TICKET && resultCode == RESULT_OK) {
            strOCRNumber = data.getStringExtra("SCAN_RESULT").replaceAll("\\D+", " ").trim();
            mBtnSearch.performClick();
        }
    }
}
