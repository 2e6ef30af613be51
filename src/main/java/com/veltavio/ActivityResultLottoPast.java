/*
 * Lists the draws of one lottery game up to today in a ListView, read from an XML reply to a
 * results-by-date script. onCreate binds the views, adds a banner and an interstitial, records a
 * tracking event, reads the "game_id" and "game_name" extras and, when online, requests up to
 * today's date behind a progress dialog. The callback hands the body to handleXMLResponce, which
 * turns each draw element into a PastResultsPojo in arrPastResult and binds AdapterLottoResultPast
 * to the list. The inner getPastResult task downloads and parses the same XML off the main thread
 * and fills the same list and dialog fields. Going back shows the interstitial, then returns home;
 * onResume sets up Pollfish.
 */
package com.veltavio;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.moe.pushlibrary.MoEHelper;
import com.moe.pushlibrary.PayloadBuilder;
import com.moengage.inapp.InAppMessage;
import com.pollfish.constants.Position;
import com.pollfish.main.PollFish;
import com.veltavio.Adapter.AdapterLottoResultPast;
import com.veltavio.Model.PastResultsPojo;
import com.veltavio.helper.OnRequestComplete;
import com.veltavio.helper.ServerConnection;
import com.veltavio.helper.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ActivityResultLottoPast extends BasedActivity implements View.OnClickListener {
    /**
     * API key handed to PollFish.ParamsBuilder in onResume.
     */
    private String fishKey = "YOUR_POLLFISH_API_KEY";
    @InjectView(R.id.lvPastResult)
    ListView mLvPastResult;

    @InjectView(R.id.lottoGame)
    TextView lottoGameName;

    @InjectView(R.id.backButtonIV)
    ImageView mIvBack;

    @InjectView(R.id.adView)
    LinearLayout mLlAdView;

    @InjectView(R.id.headerTitle)
    TextView mTvTitle;
    /**
     * Starts empty, so without a "game_id" extra the request carries an empty game parameter.
     */
    private String strGameId = "";
    /**
     * Created in onCreate before any request; both handleXMLResponce and getPastResult append to
     * it, and the adapter is built over it.
     */
    private ArrayList<PastResultsPojo> arrPastResult;
    private InterstitialAd mInterstitial;
    /**
     * Shared with getPastResult, whose onPreExecute replaces it with a new dialog.
     */
    ProgressDialog dialog;

    /**
     * Each KEY_ constant holds the same tag name as its FOR_KEY_ or _FOR_KEY partner; the parsers
     * read draw elements through KEY_DRAW and their date and result through DATE_FOR_KEY and
     * RESULT_FOR_KEY.
     */
    static final String KEY_DATE = "draw_date";
    static final String KEY_RESULT = "drawing_results";
    static final String DATE_FOR_KEY = "draw_date";
    static final String RESULT_FOR_KEY = "drawing_results";
    static final String KEY_DRAWS = "draws";
    static final String FOR_KEY_DRAWS = "draws";
    static final String KEY_DRAW = "draw";
    static final String FOR_KEY_DRAW = "draw";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_past_result);
        // Binds the @InjectView fields right after setContentView; every view access below relies
        // on it.
        ButterKnife.inject(this);

        // Replaces the calling thread's StrictMode policy with one that permits every operation.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);


        mTvTitle.setText(getResources().getString(R.string.past_result));
        mIvBack.setOnClickListener(this);
        mLlAdView.addView(Utils.getAdView(ActivityResultLottoPast.this));


        mInterstitial = new InterstitialAd(this);

        // set the ad unit ID
        mInterstitial.setAdUnitId("YOUR_AD_UNIT_ID");


        // Load ads into Interstitial Ads
        mInterstitial.loadAd(new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build());

        PayloadBuilder builder = new PayloadBuilder();
        builder.putAttrString("Location",getPackageName());
        // Records a "Past Results" event whose Location attribute is the app's package name.
        MoEHelper.getInstance(this).trackEvent("Past Results",builder.build());

        arrPastResult = new ArrayList<PastResultsPojo>();
        if (getIntent().hasExtra("game_id")) {
            strGameId = getIntent().getStringExtra("game_id");
        }
        // The game name comes straight from the extra, with no check that it exists.
        lottoGameName.setText(getIntent().getStringExtra("game_name"));

        // When offline, no dialog is shown, no request is sent and the list stays without an
        // adapter.
        if (Utils.isConnectingToInternet(ActivityResultLottoPast.this)) {
            dialog = ProgressDialog.show(ActivityResultLottoPast.this, null, getResources().getString(R.string.msg_please_wait));
            dialog.setCancelable(true);

            try {
                Calendar c = Calendar.getInstance();
                int day = c.get(Calendar.DATE);
                // Calendar.MONTH counts from 0, so January (0) is sent as em=1.
                int month = (c.get(Calendar.MONTH) + 1);
                int year = c.get(Calendar.YEAR);

                // The query carries the current month, day and year as em, ed and ey, draws=30 and
                // the game id, appended without URL encoding.
                final String requestUrl = "https://www.lottostrategies.com/script/xml_results_by_date" + "?" + "passcode=YOUR_PASSCODE" + "&game=" + strGameId + "&em=" + month + "&ed=" + day + "&ey=" + year + "&draws=30";

                // Masks everything between "passcode=" and the next "&" before logging.
                Log.v("request URL", "request URL: " + requestUrl.replaceAll("passcode=[^&]*", "passcode=***"));


                // exp is ignored; a null result is read as an empty string by handleXMLResponce
                // and fails to parse, which leads to a toast.
                ServerConnection.sendHttpGetRequest(this, requestUrl, new OnRequestComplete() {

                    @Override
                    public void onRequestComplete(Exception exp, String result) {
                        handleXMLResponce(result);
                    }
                });
            } catch (Exception e) {
                // Any exception while building or sending the request is only printed; the dialog
                // already shown stays open until the user cancels it.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButtonIV:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onInAppShown(InAppMessage inAppMessage) {

    }

    @Override
    public boolean showInAppMessage(InAppMessage inAppMessage) {
        return false;
    }

    @Override
    public void onInAppClosed(InAppMessage inAppMessage) {

    }

    @Override
    public boolean onInAppClick(@Nullable String s, @Nullable Bundle bundle, @Nullable Uri uri) {
        return false;
    }

    /**
     * Parses the results reply with DOM on the calling thread and updates the dialog and list
     * directly. Draws are gathered from each REQUEST_RESULTS_BY_DATE element that contains draws
     * elements, then the adapter is set over everything collected so far.
     */
    private void handleXMLResponce(String result) {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // do not expand entity references from the server response
        dbf.setExpandEntityReferences(false);
        DocumentBuilder db;
        try {
            db = dbf.newDocumentBuilder();
            InputSource is = new InputSource();
            // A null body is read as an empty string rather than passed to the reader.
            is.setCharacterStream(new StringReader(result == null ? "" : result));
            Document doc = null;
            try {
                doc = db.parse(is);
                if (doc != null) {


                    NodeList nodeList = doc.getElementsByTagName("REQUEST_RESULTS_BY_DATE");
                    for (int i = 0; i < nodeList.getLength(); i++) {


                        Element fstElmnt = (Element) nodeList.item(i);

                        NodeList nl = fstElmnt.getElementsByTagName("draws");

                        for (int J = 0; J < nl.getLength(); J++) {


                            // Fetches every draw under the enclosing REQUEST_RESULTS_BY_DATE
                            // element, not only those inside the current draws element.
                            NodeList nldraw = fstElmnt.getElementsByTagName(KEY_DRAW);

                            for (int K = 0; K < nldraw.getLength(); K++) {


                                Log.e("Responce", "nldraw: " + nldraw.getLength());
                                Element edraw = (Element) nldraw.item(K);
                                String strDate = Utils.getValue(edraw, DATE_FOR_KEY);
                                String strResult = Utils.getValue(edraw, RESULT_FOR_KEY);

                                Log.e("Responce", strResult);

                                                                // Splits a result such as "4-11-23" into "4", "11"
                                                                // and "23"; Integer.parseInt below throws
                                                                // NumberFormatException for any part that is not a
                                                                // whole number, such as the single empty part from
                                                                // an empty result.
                                                                String[] separated = strResult.split("-");
                                String[] newArray = new String[separated.length];

                                // marks each drawn number as even ("E") or odd ("0")
                                for (int index = 0; index < separated.length; index++) {
                                    for (String s : separated) {
                                        Log.e("Responce1", String.valueOf(s));
                                        int b = Integer.parseInt(s);
                                        if (b % 2 == 0) {
                                            Log.d("Responce2", "even");
                                            newArray[index] = "E";
                                        } else {
                                            Log.d("Responce2", "odd");
                                            newArray[index] = "0";
                                        }
                                    }
                                }

                                // Each draw becomes one PastResultsPojo holding the raw date text
                                // and the dash-separated result string, appended in document
                                // order.
                                PastResultsPojo pojo = new PastResultsPojo();
                                pojo.setDay(strDate);

                                pojo.setLotteryNumber(strResult);
                                arrPastResult.add(pojo);
                            }

                        }
                    }


                } else {
                    Toast.makeText(ActivityResultLottoPast.this, getResources().getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                }
                // Runs after both a successful parse and the empty-document toast, so the dialog
                // closes and the adapter is set in either case, even over an empty list.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                AdapterLottoResultPast adapter = new AdapterLottoResultPast(ActivityResultLottoPast.this,
                        R.layout.row_past_result, arrPastResult);
                mLvPastResult.setAdapter(adapter);

            } catch (SAXException e) {
                // A reply that is not well-formed XML gives a toast and closes the dialog without
                // setting an adapter.
                Log.e("Error: ", e.getMessage());
                Toast.makeText(ActivityResultLottoPast.this, getResources().getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

            }
        } catch (ParserConfigurationException e) {
            Log.e("Error: ", e.getMessage());

        } catch (IOException e) {
            Log.e("Error: ", e.getMessage());

        }
    }


    /**
     * Unlike a plain finish, each exit path calls Utils.redirectToHome, either once the
     * interstitial closes or fails, or at once when no ad is loaded.
     */
    @Override
    public void onBackPressed() {


        if (mInterstitial.isLoaded()) {
            mInterstitial.show();
            mInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Utils.redirectToHome(ActivityResultLottoPast.this);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    Utils.redirectToHome(ActivityResultLottoPast.this);
                }
            });


        } else {

            Utils.redirectToHome(ActivityResultLottoPast.this);
        }


    }

    /**
     * Pollfish is initialised on every resume, with its indicator at the middle right of the
     * screen.
     */
    @Override
    protected void onResume() {
        super.onResume();

        PollFish.ParamsBuilder paramsBuilders = new PollFish.ParamsBuilder(fishKey)
                .indicatorPosition(Position.MIDDLE_RIGHT)
                .build();
        PollFish.initWith(this, paramsBuilders);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Takes the request URL as its first argument. The dialog is shown on the main thread before
     * the work starts, the download and parse run in the background into the doc field, and
     * onPostExecute reads doc back on the main thread; the String result is always null.
     */
    class getPastResult extends AsyncTask<String, String, String> {
        Document doc;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = ProgressDialog.show(ActivityResultLottoPast.this, null, getResources().getString(R.string.msg_please_wait));
        }

        @Override
        protected String doInBackground(String... f_url) {
            Log.d("Responce1", "nldraw: " + f_url[0]);
            try {
                URL url = new URL(f_url[0]);

                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                // do not expand entity references from the server response
                dbf.setExpandEntityReferences(false);
                DocumentBuilder db = dbf.newDocumentBuilder();
                // try-with-resources closes the stream once parsing ends, whether or not it
                // succeeds.
                try (InputStream in = url.openStream()) {
                    doc = db.parse(new InputSource(in));
                }
                // normalize merges adjacent text nodes and drops empty ones, so each element's
                // text is read as a single node.
                doc.getDocumentElement().normalize();
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("Responce2", "" + e + "nldrddaw: ");
            }

            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            try {

                NodeList nodeList = null;
                // nodeList is only assigned when doc exists, and the loop below is guarded by the
                // same check.
                if (doc != null) {
                    nodeList = doc.getElementsByTagName("REQUEST_RESULTS_BY_DATE");
                }
                Log.d("Responce3", "nldrdddaw: " + doc);
                if (doc != null) {
                    for (int i = 0; i < nodeList.getLength(); i++) {
                        Element fstElmnt = (Element) nodeList.item(i);

                        NodeList nl = fstElmnt.getElementsByTagName(KEY_DRAWS);
                        for (int J = 0; J < nl.getLength(); J++) {
                            NodeList nldraw = fstElmnt.getElementsByTagName(KEY_DRAW);
                            for (int K = 0; K < nldraw.getLength(); K++) {
                                Log.e("Responce", "nldraw: " + nldraw.getLength());
                                Element edraw = (Element) nldraw.item(K);
                                String strDate = Utils.getValue(edraw, DATE_FOR_KEY);
                                String strResult = Utils.getValue(edraw, RESULT_FOR_KEY);
                                PastResultsPojo pojo = new PastResultsPojo();
                                pojo.setDay(strDate);
                                pojo.setLotteryNumber(strResult);
                                arrPastResult.add(pojo);
                            }
                        }

                    }
                }

                else {
                    // Shown when the download or parse produced no document; the list then
                    // receives an adapter over whatever arrPastResult already holds.
                    Toast.makeText(ActivityResultLottoPast.this, getResources().getString(R.string.try_later), Toast.LENGTH_SHORT).show();
                }

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                // Any error while reading the document is only printed; the adapter is still set
                // below.
                e.printStackTrace();
            }
            // Built after the try so the ListView receives an adapter even when parsing fails
            // partway.
            AdapterLottoResultPast adapter = new AdapterLottoResultPast(ActivityResultLottoPast.this, R.layout.row_past_result, arrPastResult);
            mLvPastResult.setAdapter(adapter);

        }
    }

}
