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

    @Override
    void bind(View row, LotteryResultsPojo contact) {
        ((TextView) row.findViewById(R.id.tvLotteryNumer)).setText(contact.getDraw_results().replace("-", " - ").replace(",", " , "));
        ((TextView) row.findViewById(R.id.tvDay)).setText(contact.getDraw_date());
    }

    @Override
    Intent gameIntent(LotteryResultsPojo contact) {
        return new Intent(getContext(), ActivityResultLottoPast.class)
                .putExtra("game_id", contact.getGame_id())
                .putExtra("game_name", contact.getGame_name());
    }
}
