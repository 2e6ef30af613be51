package com.veltavio;

import android.content.Intent;

/**
 * The sum patterns' draw-amount chooser, leading to the odd/even breakdown.
 */
public class ActivityChoseDrawAmountEvenPatterns extends ActivityChoseDrawAmountPatterns {

    @Override
    protected void goToGraphs(String gameId, String value) {
        startActivity(new Intent(this, ActivityResultPastOddEven.class).putExtra("game_id", gameId)
                .putExtra("draws", value).putExtra("game_name", gameName));
    }
}
