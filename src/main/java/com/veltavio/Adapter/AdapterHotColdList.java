package com.veltavio.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.veltavio.ActivityNumbersHot;
import com.veltavio.MainActivity;
import com.veltavio.Model.LotteryResultsParsePojo;
import com.veltavio.Model.LotteryResultsPojo;
import com.veltavio.R;

import java.util.ArrayList;

/**
 * Rows of games for the hot and cold numbers; a tap opens that game's statistics.
 */
public class AdapterHotColdList extends ArrayAdapter<LotteryResultsParsePojo> {

    private final int mResource;
    private final Context mContext;

    public AdapterHotColdList(Context context, int resource, ArrayList<LotteryResultsParsePojo> arrlotteryResult) {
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
                Intent intent = new Intent(mContext, ActivityNumbersHot.class);
                intent.putExtra("gameid", contact.getGame_id());
                mContext.startActivity(intent);
            }
        });
        return v;
    }
}
