/*
 * Builds the ticket-checker list rows. Each row shows a game's name, its main draw numbers and any
 * extra numbers, all read from the main activity's shared result list at the position stored in
 * the parse item. The draw string is split on commas: the first part is the main numbers and the
 * rest are joined into the extra-numbers line. Three entries (text search, speak and scan) each
 * start a checker activity with the game id plus the number texts as they are currently shown in
 * the row. Each entry acts only when Utils.isConnectingToInternet returns true.
 */
package com.veltavio.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltavio.ActivityTicketChecker;
import com.veltavio.ActivityTicketCheckerCamera;
import com.veltavio.ActivityTicketCheckerSpeak;
import com.veltavio.MainActivity;
import com.veltavio.Model.LotteryResultsParsePojo;
import com.veltavio.Model.LotteryResultsPojo;
import com.veltavio.R;
import com.veltavio.helper.Utils;

import java.util.ArrayList;

public class AdapterScannerGamesResult extends ArrayAdapter<LotteryResultsParsePojo> {

    public int mResource;
    public ArrayList<LotteryResultsParsePojo> mArray;
    private String number, extraSpecialNumber;
    /**
     * strpowerball is an adapter-wide field, not a per-row one; every row with extra numbers
     * overwrites it, so afterward it holds the value from the last row bound.
     */
    public String gameId, strpowerball;
    private Context mContext;

    public AdapterScannerGamesResult(Context context, int resource, ArrayList<LotteryResultsParsePojo> arrlotteryResult) {
        super(context, resource, arrlotteryResult);
        this.mContext = context;
        this.mResource = resource;
        this.mArray = arrlotteryResult;
    }

    @Override
    public View getView(int position, View row, final ViewGroup parent) {
        View v = row;
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on each call and the passed-in row is ignored, so a view's
        // visibility and text start from the layout defaults every time.
        v = li.inflate(mResource, parent, false);

        final ViewHolder viewHolder = new ViewHolder();
        viewHolder.txtLotteryName = v.findViewById(R.id.tvLotteryName);
        viewHolder.textSearch = v.findViewById(R.id.textSearch);
        viewHolder.txtLotteryNumber = v.findViewById(R.id.tvLotteryNumer);
        viewHolder.txtPowerballAndPowerPlay = v.findViewById(R.id.tvPowerballAndPowerPlay);
        viewHolder.speakSearch = v.findViewById(R.id.speakSearch);
        viewHolder.scanSearch = v.findViewById(R.id.scanButton);


        final LotteryResultsParsePojo game = mArray.get(position);

        if (game != null) {


            viewHolder.txtLotteryName.setText(game.getGameName());

            // Same lookup as the pattern list: the parsed position indexes the main activity's
            // list, and a non-numeric or out-of-range value throws. The result is final because
            // the listeners below capture it.
            final LotteryResultsPojo result = MainActivity.getInstance().arrLottertResult.get(Integer.parseInt(game.getArrLottertResultPosition()));

            //if results are available
            //numbers
            if (!Utils.isStringNull(result.getDraw_results())) {


                // A comma means the result holds extra numbers after the main ones. Without a
                // comma, the else branch treats the whole string as the main numbers.
                if (result.getDraw_results().contains(",")) {

                    ArrayList<String> arrdrawdata = Utils.getListFromString(result.getDraw_results());

                    if (arrdrawdata.size() != 0) {
                             //set first listing
                        viewHolder.txtLotteryNumber.setText(arrdrawdata.get(0).length() == 0 ? "-" : arrdrawdata.get(0).replace("-", " - "));

                        //extra numbers
                        if (arrdrawdata.size() >= 2) {

                            // The field is reset here, because it would otherwise still hold the
                            // previous row's extras.
                            strpowerball = "";

                            // Every item after the first is joined with " , ". For example,
                            // ["5-12-30","7","2"] gives "7 , 2".
                            for (int i = 1; i < arrdrawdata.size(); i++) {

                                if (strpowerball.equals("")) {
                                    strpowerball = arrdrawdata.get(i);
                                } else {
                                    strpowerball += " , " + arrdrawdata.get(i);
                                }

                            }


                            viewHolder.txtPowerballAndPowerPlay.setText(strpowerball);

                        } else {
                            // Only one item means there are no extras, so the extra-numbers line
                            // is hidden.
                            viewHolder.txtPowerballAndPowerPlay.setVisibility(View.GONE);
                        }
                    }
                } else {
                    viewHolder.txtPowerballAndPowerPlay.setVisibility(View.GONE);
                    // The dash spacing matches the comma branch, so "1-2-3" shows as "1 - 2 - 3".
                    viewHolder.txtLotteryNumber.setText(result.getDraw_results().length() == 0 ? "-" : result.getDraw_results().replace("-", " - "));
                }


            }

            //dates
            if (!Utils.isStringNull(result.getNext_draw_date())) {
                Utils.convertDateFormat(result.getNext_draw_date(), "MM/dd/yyyy", "EEE. M/d");
            }
            if (!Utils.isStringNull(result.getDraw_date())) {
                Utils.convertDateFormat(result.getDraw_date(), "MM/dd/yyyy", "EEEE, M/d");
            }

            //Jackpot Amount
            if (!Utils.isStringNull(game.getJackpot())) {
                // The game's own jackpot takes priority over the result's next jackpot. parseFloat
                // throws NumberFormatException on a non-numeric string, which would stop this
                // getView call.
                float jackpot = Float.parseFloat(game.getJackpot());

                Utils.truncateNumber(jackpot);
            } else if (!Utils.isStringNull(result.getNext_jackpot())) {
                float jackpot = Float.parseFloat(result.getNext_jackpot());
                Utils.truncateNumber(jackpot);
            }



            viewHolder.textSearch.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    if (Utils.isConnectingToInternet(mContext)) {
                        // The number is read back from the TextView, so the checker receives the
                        // displayed form, such as "5 - 12 - 30" or "-", not the raw draw string. A
                        // hidden extras view still passes its current text.
                        String number = viewHolder.txtLotteryNumber.getText().toString();

                        Intent intentTicket = new Intent(mContext, ActivityTicketChecker.class);
                        intentTicket.putExtra("gameid", result.getGame_id());
                        intentTicket.putExtra("number", number);
                        intentTicket.putExtra("ball", viewHolder.txtPowerballAndPowerPlay.getText().toString());

                        mContext.startActivity(intentTicket);


                    }
                }
            });


            viewHolder.speakSearch.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    if (Utils.isConnectingToInternet(mContext)) {
                        String number = viewHolder.txtLotteryNumber.getText().toString();

                        Intent intentTicket = new Intent(mContext, ActivityTicketCheckerSpeak.class);
                        intentTicket.putExtra("gameid", result.getGame_id());
                        intentTicket.putExtra("number", number);
                        intentTicket.putExtra("ball", viewHolder.txtPowerballAndPowerPlay.getText().toString());
                        // The "jumpTo" extra is set to "speak" for the speak entry, and the scan
                        // entry below passes the same value.
                        intentTicket.putExtra("jumpTo", "speak");
                        mContext.startActivity(intentTicket);


                    }

                }
            });

            viewHolder.scanSearch.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    if (Utils.isConnectingToInternet(mContext)) {
                        String number = viewHolder.txtLotteryNumber.getText().toString();

                        // The scan entry differs from the speak entry only in the activity it
                        // targets.
                        Intent intentTicket = new Intent(mContext, ActivityTicketCheckerCamera.class);
                        intentTicket.putExtra("gameid", result.getGame_id());
                        intentTicket.putExtra("number", number);
                        intentTicket.putExtra("ball", viewHolder.txtPowerballAndPowerPlay.getText().toString());
                        intentTicket.putExtra("jumpTo", "speak");
                        mContext.startActivity(intentTicket);


                    }

                }
            });








        }

        return v;

    }


    /**
     * Holds the row's views for one getView call; it is not attached to the view.
     */
    static class ViewHolder {
        public TextView txtLotteryName, txtLotteryNumber, txtPowerballAndPowerPlay;
        public String strpowerball;
        public LinearLayout textSearch, speakSearch, scanSearch;

    }


}
