package com.veltavio.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.veltavio.MainActivity;
import com.veltavio.Model.LotteryResultsParsePojo;
import com.veltavio.Model.LotteryResultsPojo;
import com.veltavio.R;

import java.util.ArrayList;

/**
 * Rows of games named by the location's config. Each item is read through its stored position in
 * MainActivity's arrLottertResult, as the other adapters do; a tap opens the screen that
 * gameIntent gives for that game.
 */
public abstract class AdapterGameRows extends ArrayAdapter<LotteryResultsParsePojo> {

    private final int mResource;

    AdapterGameRows(Context context, int resource, ArrayList<LotteryResultsParsePojo> arrlotteryResult) {
        super(context, resource, arrlotteryResult);
        this.mResource = resource;
    }

    abstract Intent gameIntent(LotteryResultsPojo result);

    void bind(View row, LotteryResultsPojo result) {
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        View v = LayoutInflater.from(getContext()).inflate(mResource, parent, false);
        LotteryResultsParsePojo game = getItem(position);
        ((TextView) v.findViewById(R.id.tvLotteryName)).setText(game.getGameName());
        final LotteryResultsPojo result = MainActivity.getInstance().arrLottertResult.get(Integer.parseInt(game.getArrLottertResultPosition()));
        bind(v, result);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getContext().startActivity(gameIntent(result));
            }
        });
        return v;
    }
}
