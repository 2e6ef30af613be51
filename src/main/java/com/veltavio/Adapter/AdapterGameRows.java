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

    abstract Intent gameIntent(LotteryResultsPojo contact);

    void bind(View row, LotteryResultsPojo contact) {
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        View v = LayoutInflater.from(getContext()).inflate(mResource, parent, false);
        LotteryResultsParsePojo contactParse = getItem(position);
        ((TextView) v.findViewById(R.id.tvLotteryName)).setText(contactParse.getGameName());
        final LotteryResultsPojo contact = MainActivity.getInstance().arrLottertResult.get(Integer.parseInt(contactParse.getArrLottertResultPosition()));
        bind(v, contact);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getContext().startActivity(gameIntent(contact));
            }
        });
        return v;
    }
}
