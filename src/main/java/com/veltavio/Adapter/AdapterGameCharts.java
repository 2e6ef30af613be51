package com.veltavio.Adapter;

import android.content.Context;
import android.content.Intent;

import com.veltavio.ActivityChoseDrawAmountLineGraph;
import com.veltavio.Model.LotteryResultsParsePojo;
import com.veltavio.Model.LotteryResultsPojo;

import java.util.ArrayList;

/**
 * Rows of games for the frequency charts; a tap opens the draw amount chooser for that game.
 */
public class AdapterGameCharts extends AdapterGameRows {

    public AdapterGameCharts(Context context, int resource, ArrayList<LotteryResultsParsePojo> arrlotteryResult) {
        super(context, resource, arrlotteryResult);
    }

    @Override
    Intent gameIntent(LotteryResultsPojo result) {
        return new Intent(getContext(), ActivityChoseDrawAmountLineGraph.class)
                .putExtra("game_id", result.getGame_id());
    }
}
