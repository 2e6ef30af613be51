package com.veltavio.Adapter;

import android.content.Context;
import android.content.Intent;

import com.veltavio.ActivityNumbersHot;
import com.veltavio.Model.LotteryResultsParsePojo;
import com.veltavio.Model.LotteryResultsPojo;

import java.util.ArrayList;

/**
 * Rows of games for the hot and cold numbers; a tap opens that game's statistics.
 */
public class AdapterHotColdList extends AdapterGameRows {

    public AdapterHotColdList(Context context, int resource, ArrayList<LotteryResultsParsePojo> arrlotteryResult) {
        super(context, resource, arrlotteryResult);
    }

    @Override
    Intent gameIntent(LotteryResultsPojo result) {
        return new Intent(getContext(), ActivityNumbersHot.class)
                .putExtra("gameid", result.getGame_id());
    }
}
