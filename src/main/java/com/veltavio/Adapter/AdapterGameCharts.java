package com.veltavio.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.veltavio.ActivityChoseDrawAmountLineGraph;
import com.veltavio.MainActivity;
import com.veltavio.Model.LotteryResultsParsePojo;
import com.veltavio.Model.LotteryResultsPojo;
import com.veltavio.R;

import java.util.ArrayList;

/**
 * Rows of games for the frequency charts; a tap opens the draw amount chooser for that game.
 */
public class AdapterGameCharts extends ArrayAdapter<LotteryResultsParsePojo> {

    private final int mResource;
    private final Context mContext;

    public AdapterGameCharts(Context context, int resource, ArrayList<LotteryResultsParsePojo> arrlotteryResult) {
        super(context, resource, arrlotteryResult);
        this.mContext = context;
        this.mResource = resource;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        View v = LayoutInflater.from(getContext()).inflate(mResource, parent, false);
        LotteryResultsParsePojo contactParse = getItem(position);
        ((TextView) v.findViewById(R.id.tvLotteryName)).setText(contactParse.getGameName());
        final LotteryResultsPojo contact = MainActivity.getInstance().arrLottertResult.get(Integer.parseInt(contactParse.getArrLottertResultPosition()));

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ActivityChoseDrawAmountLineGraph.class);
                intent.putExtra("game_id", contact.getGame_id());
                mContext.startActivity(intent);
            }
        });
        return v;
    }
}
