/*
 * Builds request URLs for two lottery data services and runs a GET through Ion, handing the
 * response body as a string to a callback. Requests run only when the connectivity check passes,
 * and the host part of each URL is swapped for the configured service address before loading.
 */
package com.veltavio.helper;

import android.content.Context;
import android.util.Log;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.veltavio.R;

public class ServerConnection {

    private static final String EMAIL = "lottery.user@mail.example";
    private static final String PASSCODE = "YOUR_PASSCODE";
    public static final String LOTTERY_RESULT_LISTING_URL ="https://www.lotterynumbersxml.com/lotterydata/" + EMAIL+"/YOUR_ACCESS_KEY/lottery.json" ;
    public static final String LOTTERY_RESULT_LISTING_XMLURL ="https://www.lotterynumbersxml.com/lotterydata/" + EMAIL+"/YOUR_ACCESS_KEY/lottery.xml" ;
    /**
     * These four end in an ampersand so callers can append their own query parameters directly;
     * the chart URL ends right after the passcode.
     */
    public static final String RESULT_BY_DATE_URL = "https://www.lottostrategies.com/script/xml_results_by_date?passcode=" + PASSCODE + "&";
    public static final String RESULT_BY_DID_I_WIN = "https://www.lottostrategies.com/script/xml_did_i_win?passcode=" + PASSCODE + "&";
    public static final String RESULT_BY_SMART = "https://www.lottostrategies.com/script/xml_smart_pick?passcode=" + PASSCODE + "&";
    public static final String RESULT_BY_QUICK = "https://www.lottostrategies.com/script/xml_quick_pick?passcode=" + PASSCODE + "&";
    public static final String LINE_GRAPH_RESULT = "https://www.lottostrategies.com/script/xml_freq_chart?passcode=" + PASSCODE ;

    public static void sendHttpGetRequest(final Context context, final String stringUrl, final OnRequestComplete onRequestComplete) {

        // When offline nothing is sent and the callback is never invoked, so callers get no signal
        // at all.
        if (Utils.isConnectingToInternet(context)) {    //Connection info
            // The query string carries the passcode, so only the part before it is logged
            Log.v("url", stringUrl.split("\\?")[0]);
            Ion.with(context)   //Pass the context
                    // The results services' scheme and host come from the settings; path and query stay
                    .load(stringUrl.replaceFirst("^https?://[^/]+", context.getString(R.string.results_service_url)))
                    .asString() //Set it to string
                    .setCallback(new FutureCallback<String>() {
                        @Override
                        public void onCompleted(Exception e, String result) {
                            try {
                                Log.d("Res", " Result : " + result);
                                // Ion reports failure through e with a null result, so the
                                // callback should check e first; any exception it throws is caught
                                // below and only printed.
                                onRequestComplete.onRequestComplete(e, result);
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                    });

        }
    }


}
