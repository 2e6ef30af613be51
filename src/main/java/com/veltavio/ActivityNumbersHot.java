/*
 * Shows the top cold, hot and overdue numbers and a list of smart-pick combinations for one
 * lottery game, read from an XML reply to a remote script. onCreate binds the views, adds a
 * banner, starts loading an interstitial, records a tracking event and, when a connection exists,
 * requests the XML for the "gameid" extra behind a progress dialog. The request callback passes
 * the body to handleXMLResponce, which fills the three text views, adds one inflated row per pick
 * and dismisses the dialog. Going back shows the interstitial if it has loaded, then finishes; the
 * advertising ID is read on a background thread and only logged.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.moe.pushlibrary.MoEHelper;
import com.moe.pushlibrary.PayloadBuilder;
import com.moengage.inapp.InAppMessage;
import com.veltavio.helper.OnRequestComplete;
import com.veltavio.helper.ServerConnection;
import com.veltavio.helper.Utils;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Listens for clicks only to handle the header back arrow; the four in-app message hooks at the
 * end override their parent contract with empty bodies or false.
 */
public class ActivityNumbersHot extends BasedActivity implements View.OnClickListener {

    @InjectView(R.id.tvTopColdLotteryNumber)
    TextView mTvTopColdLotteryNumber;

    @InjectView(R.id.tvTopHotLotteryNumber)
    TextView mTvTopHotLotteryNumber;

    @InjectView(R.id.tvTopOverdueLotteryNumber)
    TextView mTvTopOverdueLotteryNumber;

    @InjectView(R.id.llSmartPicksList)
    LinearLayout mLlSmartPicksList;

    @InjectView(R.id.adView)
    LinearLayout mLlAdView;

    @InjectView(R.id.backButtonIV)
    ImageView mIvBack;

    @InjectView(R.id.headerTitle)
    TextView mTvTitle;

    String strGameId;
    /**
     * Collects the trimmed text of every smartpick_comb found across all parsed elements, in
     * document order; when nothing is found a single "-" is added so the list still shows one row.
     */
    private ArrayList<String> arrLotteryNumber = new ArrayList<String>();
    /**
     * Created only on the online path, so it stays null when no request is sent; every dismiss
     * checks for null and for isShowing first.
     */
    ProgressDialog dialog;
    private InterstitialAd mInterstitial;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lottery_hot_numbers);
        // Replaces the calling thread's StrictMode policy with one that permits every operation,
        // so disk or network work on that thread is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);


        // Must follow setContentView so the @InjectView fields resolve against the inflated
        // layout; every view access below depends on it.
        ButterKnife.inject(this);
        mTvTitle.setText(getResources().getString(R.string.lottery_statistics));
        mIvBack.setOnClickListener(this);
        mLlAdView.addView(Utils.getAdView(ActivityNumbersHot.this));



        // Loading starts here so the ad may be ready by the time the user leaves; onBackPressed
        // checks isLoaded before showing it.
        mInterstitial = new InterstitialAd(this);

        // set the ad unit ID
        mInterstitial.setAdUnitId("YOUR_AD_UNIT_ID");


        // Load ads into Interstitial Ads
        mInterstitial.loadAd(new AdRequest.Builder()
                .addTestDevice("6F2982C3690A6CA7FE61E7A9FEAB77A3")
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build());

        // Records a "Hot/Cold Numbers" event whose Location attribute is the app's package name.
        PayloadBuilder builder = new PayloadBuilder();
        builder.putAttrString("Location",getPackageName());
        MoEHelper.getInstance(this).trackEvent("Hot/Cold Numbers",builder.build());

        // String concatenation turns a missing extra into the text "null" in the game parameter.
        strGameId = getIntent().getStringExtra("gameid");
        // When offline, no request is sent and no dialog appears, so the views keep the values
        // from the layout.
        if (Utils.isConnectingToInternet(ActivityNumbersHot.this)) {
            String requestURL="https://www.lottostrategies.com/script/xml_smart_pick?passcode=YOUR_PASSCODE&game="
                    +strGameId;

            // The regex replaces everything from "passcode=" up to the next "&" with "***", so the
            // logged URL hides the passcode.
            Log.v("request URL", "request URL: "+requestURL.replaceAll("passcode=[^&]*", "passcode=***"));
            // Cancelable so the user can dismiss the dialog while the request is still running.
            dialog = ProgressDialog.show(ActivityNumbersHot.this, null, getResources().getString(R.string.please_wait));
            dialog.setCancelable(true);

            // The callback ignores exp; a null result becomes an empty string in
            // handleXMLResponce, which does not parse and ends in the SAXException branch with a
            // toast.
            ServerConnection.sendHttpGetRequest(ActivityNumbersHot.this,requestURL,new OnRequestComplete() {

                @Override
                public void onRequestComplete(Exception exp, String result) {
                    handleXMLResponce(result);
                }
            });
        }


        // getAdvertisingIdInfo blocks while it talks to Google Play services and may not be called
        // on the main thread, so it runs on AsyncTask's executor; the ID is only logged and each
        // of the three catch blocks drops its error silently.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                AdvertisingIdClient.Info adInfo = null;

                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(ActivityNumbersHot.this);

                    final String id = adInfo != null ? adInfo.getId() : null;
                    Log.d("adidstuff", String.valueOf(id));
                } catch (IOException e) {
                    // Unrecoverable error connecting to Google Play services (e.g.,
                    // the old version of the service doesn't support getting AdvertisingId).

                } catch (GooglePlayServicesNotAvailableException e) {
                    // Google Play services is not available entirely.
                } catch (GooglePlayServicesRepairableException e) {
                    // Encountered a recoverable error connecting to Google Play services.
                }

            }
        });

    }

    /**
     * Parses the reply with DOM and writes straight into the views, so it must run where views may
     * be touched. Each text field shows "-" when empty and otherwise has each comma replaced by
     * three spaces, e.g. "3,17,42" becomes "3   17   42".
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
                    NodeList nodeList = null;
                    if (doc != null) {
                        nodeList = doc.getElementsByTagName("REQUEST_SMART_PICK");
                    }
                    // Every REQUEST_SMART_PICK element overwrites the same three text views, so
                    // with several elements the last one's values are what stays on screen.
                    for (int i = 0; i < nodeList.getLength(); i++) {
                        Element element = (Element) nodeList.item(i);
                        mTvTopColdLotteryNumber.setText(Utils.getValue(element, "top_cold_numbers").length() == 0 ? "-"
                                : Utils.getValue(element, "top_cold_numbers").replace(",", "   "));
                        mTvTopHotLotteryNumber.setText(Utils.getValue(element, "top_hot_numbers").length() == 0 ? "-"
                                : Utils.getValue(element, "top_hot_numbers").replace(",", "   "));
                        mTvTopOverdueLotteryNumber.setText(Utils.getValue(element, "top_overdue_numbers").length() == 0 ? "-"
                                : Utils.getValue(element, "top_overdue_numbers").replace(",", "   "));

                        // Only direct children of each smartpick_combs element that are named
                        // smartpick_comb are taken; deeper descendants are skipped.
                        NodeList nl = element.getElementsByTagName("smartpick_combs");
                        for (int J = 0; J < nl.getLength(); J++) {
                            NodeList childList = nl.item(J).getChildNodes();
                            for (int j = 0; j < childList.getLength(); j++) {
                                if ("smartpick_comb".equals(childList.item(j).getNodeName())) {
                                    arrLotteryNumber.add(childList.item(j).getTextContent().trim());
                                }
                            }
                        }

                    }
                    // Guarantees at least one row, so an empty reply still shows a "-" placeholder
                    // in the list.
                    if (arrLotteryNumber.size() == 0)
                        arrLotteryNumber.add("-");

                    for (String data : arrLotteryNumber) {
                        // Each row is inflated without a parent and appended to the list layout in
                        // the order of arrLotteryNumber.
                        View row = getLayoutInflater().inflate(R.layout.row_smart_picks, null);
                        TextView tvLotteryNumer = row.findViewById(R.id.tvLotteryNumer);
                        // A pick such as "5-12-33" is shown as "5   12   33"; a one-character
                        // entry like the "-" placeholder is left as it is, since replacing it
                        // would leave a blank row.
                        tvLotteryNumer.setText(data.length() == 1 ? data : data.replace("-", "   "));
                        mLlSmartPicksList.addView(row);
                    }
                } else {
                    Toast.makeText(ActivityNumbersHot.this, getResources().getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                }
                // Reached both after the rows are added and after the empty-document toast, so the
                // dialog closes either way.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

            } catch (SAXException e) {
                // A reply that is not well-formed XML gives a toast and closes the dialog; no rows
                // are added.
                Log.e("Error: ", e.getMessage());
                Toast.makeText(ActivityNumbersHot.this, getResources().getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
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
     * Only the back arrow is wired to this listener, so that is the only case.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButtonIV:
                onBackPressed();
                break;
        }
    }


    /**
     * With a loaded interstitial, it shows the ad and finishes once the ad closes or reports a
     * load failure; otherwise it finishes at once.
     */
    @Override
    public void onBackPressed() {


        if (mInterstitial.isLoaded()) {
            mInterstitial.show();


            mInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    finish();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    finish();
                }
            });

        } else {

            finish();

        }


    }

    /**
     * The in-app message hooks do nothing here; both boolean hooks return false.
     */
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
}
