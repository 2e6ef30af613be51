/*
 * Builds the list rows that link each lottery game to three pattern screens: even/odd, high/low
 * and sum. Each row takes its game name from a LotteryResultsParsePojo, then uses that item's
 * stored position to look up the full LotteryResultsPojo in the main activity's shared
 * arrLottertResult list. Each pattern has a clickable panel and a button, and both open the same
 * draw-amount activity with the game id and name; the high/low pair also passes the state. The
 * panels start that activity only when Utils.isConnectingToInternet returns true, while the
 * buttons start it without that check.
 */
package com.veltavio.Adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltavio.ActivityChoseDrawAmountEvenPatterns;
import com.veltavio.ActivityChoseDrawAmountHighPatterns;
import com.veltavio.ActivityChoseDrawAmountPatterns;
import com.veltavio.MainActivity;
import com.veltavio.Model.LotteryResultsParsePojo;
import com.veltavio.Model.LotteryResultsPojo;
import com.veltavio.R;
import com.veltavio.helper.Utils;

import java.util.ArrayList;

/**
 * Row adapter over the same list that is handed to the ArrayAdapter superclass, so mArray and the
 * adapter's own items are one list.
 */
public class AdapterPatternsList extends ArrayAdapter<LotteryResultsParsePojo> {

    public int mResource;
    public ArrayList<LotteryResultsParsePojo> mArray;

    private Context mContext;

    public AdapterPatternsList(Context context, int resource, ArrayList<LotteryResultsParsePojo> arrlotteryResult) {
        super(context, resource, arrlotteryResult);
        this.mContext = context;
        this.mResource = resource;
        this.mArray = arrlotteryResult;
    }

    @Override
    public View getView(int position, View row, final ViewGroup parent) {
        View v = row;
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call, and the passed-in row is never reused, so no state
        // carries over from a previously bound row.
        v = li.inflate(mResource, parent, false);

        // The holder lives only for this call and is not stored on the view; it just groups the
        // looked-up child views for the code below.
        final ViewHolder viewHolder = new ViewHolder();
        viewHolder.txtLotteryName = v.findViewById(R.id.tvLotteryName);
        viewHolder.txtday = v.findViewById(R.id.tvDay);
        viewHolder.evenOddPattern = v.findViewById(R.id.evenOddPattern);
        viewHolder.highLowPattern = v.findViewById(R.id.highLowPattern);
        viewHolder.sumPattern = v.findViewById(R.id.sumPattern);
        viewHolder.oddEvenButton = v.findViewById(R.id.evenOddPatternButton);
        viewHolder.highLowButton = v.findViewById(R.id.highLowPatternButton);
        viewHolder.sumPatternsButton = v.findViewById(R.id.sumPatternButton);


        // If the item is null, every step below is skipped and the row is returned with its layout
        // defaults.
        final LotteryResultsParsePojo game = mArray.get(position);

        if (game != null) {

            viewHolder.txtLotteryName.setText(game.getGameName());


            // The game's position string is parsed to an int and used as an index into the main
            // activity's list. A non-numeric string throws NumberFormatException, and an index
            // outside the list throws IndexOutOfBoundsException. The result is final so the click
            // listeners below can capture it.
            final LotteryResultsPojo result = MainActivity.getInstance().arrLottertResult.get(Integer.parseInt(game.getArrLottertResultPosition()));

            // The debug log prints 0 in place of the length when the draw results are null, so
            // logging alone cannot throw.
            Log.d("hellolength", (result.getDraw_results() == null ? 0 : result.getDraw_results().length())+" "+result.getGame_name());

            // sum patterns are hidden for long draw results
            if (!Utils.isStringNull(result.getDraw_results()) && result.getDraw_results().length() > 9){

                // Worked example: "01-02-03-04" has 11 characters, which is more than 9, so the
                // sum panel is set to GONE. "1-2-3" has 5 characters, so the panel stays visible.
                // A GONE panel takes no layout space and gets no clicks, even though its listener
                // is set below.
                viewHolder.sumPattern.setVisibility(View.GONE);
            }



            if (!Utils.isStringNull(result.getDraw_results()) && result.getDraw_results().contains(",")) {


                ArrayList<String> arrdrawdata = Utils.getListFromString(result.getDraw_results());





                if (arrdrawdata.size() != 0 && arrdrawdata.size() >= 2) {
                    String strpowerball = "";


                    //has multi results
                    for (int i = 1; i < arrdrawdata.size(); i++) {

                        if (strpowerball.equals("")) {
                            strpowerball = arrdrawdata.get(i);
                        } else {
                            strpowerball += " , " + arrdrawdata.get(i);
                        }

                    }

                    if (!strpowerball.equals("") && strpowerball.isEmpty()) {


                    }

                }
            }

            // Panel click: nothing happens and nothing is shown to the user when the connectivity
            // check fails.
            viewHolder.evenOddPattern.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (Utils.isConnectingToInternet(mContext)) {
                        Intent intent = new Intent(mContext, ActivityChoseDrawAmountEvenPatterns.class);
                        intent.putExtra("game_id", result.getGame_id());
                        intent.putExtra("game_name", result.getGame_name());
                        mContext.startActivity(intent);
                    }
                }
            });

            // Button click: the same launch as the panel above, but it skips the connectivity
            // check.
            viewHolder.oddEvenButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(mContext, ActivityChoseDrawAmountEvenPatterns.class);
                    intent.putExtra("game_id", result.getGame_id());
                    intent.putExtra("game_name", result.getGame_name());
                    mContext.startActivity(intent);
                }
            });


            // High/low is the only pattern that also sends the state name, under the "state" key.
            viewHolder.highLowPattern.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (Utils.isConnectingToInternet(mContext)) {
                        Intent intent = new Intent(mContext, ActivityChoseDrawAmountHighPatterns.class);
                        intent.putExtra("game_id", result.getGame_id());
                        intent.putExtra("game_name", result.getGame_name());
                        intent.putExtra("state", result.getStateprov_name());
                        mContext.startActivity(intent);
                    }
                }
            });

            viewHolder.highLowButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(mContext, ActivityChoseDrawAmountHighPatterns.class);
                    intent.putExtra("game_id", result.getGame_id());
                    intent.putExtra("game_name", result.getGame_name());
                    intent.putExtra("state", result.getStateprov_name());
                    mContext.startActivity(intent);
                }
            });


            // Sum patterns open ActivityChoseDrawAmountPatterns with the same two extras that the
            // even/odd pattern sends.
            viewHolder.sumPattern.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (Utils.isConnectingToInternet(mContext)) {
                        Intent intent = new Intent(mContext, ActivityChoseDrawAmountPatterns.class);
                        intent.putExtra("game_id", result.getGame_id());
                        intent.putExtra("game_name", result.getGame_name());
                        mContext.startActivity(intent);
                    }
                }
            });

            viewHolder.sumPatternsButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(mContext, ActivityChoseDrawAmountPatterns.class);
                    intent.putExtra("game_id", result.getGame_id());
                    intent.putExtra("game_name", result.getGame_name());
                    mContext.startActivity(intent);
                }
            });



            if (!Utils.isStringNull(result.getNext_draw_date())) {

            }
            if (!Utils.isStringNull(result.getDraw_date())) {

            }
        }

        return v;

    }


    /**
     * Holds the child views found in getView; it is created fresh for each row rather than being
     * reused.
     */
    static class ViewHolder {
        public TextView txtLotteryName, txtLotteryNumber, txtPowerballAndPowerPlay, txtNextDraw, txtday;
        public LinearLayout evenOddPattern, highLowPattern, sumPattern;
        public Button oddEvenButton, highLowButton, sumPatternsButton;
    }


}
