/*
 * Fills each game row with its latest results and draw date, and opens ActivityResultLottoPast
 * with the game's id and name when the row is tapped.
 */
package com.veltavio.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.veltavio.ActivityResultLottoPast;
import com.veltavio.Model.LotteryResultsParsePojo;
import com.veltavio.Model.LotteryResultsPojo;
import com.veltavio.R;

import java.util.ArrayList;

/**
 * Rows of games with their latest numbers and draw date; a tap opens the game's past draws.
 */
public class AdapterLottoResultGames extends AdapterGameRows {

    public AdapterLottoResultGames(Context context, int resource, ArrayList<LotteryResultsParsePojo> arrlotteryResult) {
        super(context, resource, arrlotteryResult);
    }

    /**
     * The separators are spaced for reading: "1-2-3,4" becomes "1 - 2 - 3 , 4". The draw date is
     * shown as stored.
     */
    @Override
    void bind(View row, LotteryResultsPojo result) {
        ((TextView) row.findViewById(R.id.tvLotteryNumer)).setText(result.getDraw_results().replace("-", " - ").replace(",", " , "));
        ((TextView) row.findViewById(R.id.tvDay)).setText(result.getDraw_date());
    }

    @Override
    Intent gameIntent(LotteryResultsPojo result) {
        // Only game_id and game_name are passed on.
        return new Intent(getContext(), ActivityResultLottoPast.class)
                .putExtra("game_id", result.getGame_id())
                .putExtra("game_name", result.getGame_name());
    }
}
