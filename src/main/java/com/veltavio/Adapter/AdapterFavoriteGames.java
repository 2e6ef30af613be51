package com.veltavio.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.veltavio.ActivityFavoriteNumber;
import com.veltavio.MainActivity;
import com.veltavio.Model.LotteryResultsParsePojo;
import com.veltavio.Model.LotteryResultsPojo;
import com.veltavio.R;

import java.util.ArrayList;

/**
 * Rows of games for favourite numbers; a tap opens the favourites of that game with its latest numbers and extra balls split as the SEARCH row shows them.
 */
public class AdapterFavoriteGames extends ArrayAdapter<LotteryResultsParsePojo> {

    private final int mResource;
    private final Context mContext;

    public AdapterFavoriteGames(Context context, int resource, ArrayList<LotteryResultsParsePojo> arrlotteryResult) {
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
        final String[] draw = contact.getDraw_results().split(",", 2);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ActivityFavoriteNumber.class);
                intent.putExtra("gameid", contact.getGame_id());
                intent.putExtra("gamename", contact.getGame_name());
                intent.putExtra("number", draw[0].replace("-", " - "));
                intent.putExtra("ball", draw.length > 1 ? draw[1].replace(",", " , ") : "");
                mContext.startActivity(intent);
            }
        });
        return v;
    }
}
