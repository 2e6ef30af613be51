package com.veltavio.Adapter;

import android.content.Context;
import android.content.Intent;

import com.veltavio.ActivityFavoriteNumber;
import com.veltavio.Model.LotteryResultsParsePojo;
import com.veltavio.Model.LotteryResultsPojo;

import java.util.ArrayList;

/**
 * Rows of games for favourite numbers; a tap opens the favourites of that game with its latest numbers and extra balls split as the SEARCH row shows them.
 */
public class AdapterFavoriteGames extends AdapterGameRows {

    public AdapterFavoriteGames(Context context, int resource, ArrayList<LotteryResultsParsePojo> arrlotteryResult) {
        super(context, resource, arrlotteryResult);
    }

    @Override
    Intent gameIntent(LotteryResultsPojo result) {
        String[] draw = result.getDraw_results().split(",", 2);
        return new Intent(getContext(), ActivityFavoriteNumber.class)
                .putExtra("gameid", result.getGame_id())
                .putExtra("gamename", result.getGame_name())
                .putExtra("number", draw[0].replace("-", " - "))
                .putExtra("ball", draw.length > 1 ? draw[1].replace(",", " , ") : "");
    }
}
