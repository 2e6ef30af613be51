/*
 * Shows odd/even statistics for the most recent draws of one lottery game. onCreate reads the game
 * id, name and draw count from the launching intent and zeroes the counters. It binds the Play
 * billing service to check the user's subscriptions, then sends one HTTP request for results
 * ending today. Each XML reply goes to handleXMLResponce, which marks every drawn number even or
 * odd, tallies three-number patterns in counter fields, writes counts and percentages to the views
 * and rebinds the list of per-draw rows. Counters and rows live in fields, so several replies add
 * to one running total. Back navigation may show an interstitial ad first, and a purchase result
 * reopens this screen with the same extras.
 */
package com.veltavio;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.StrictMode;
import android.preference.PreferenceManager;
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

import com.android.vending.billing.IInAppBillingService;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.moe.pushlibrary.MoEHelper;
import com.moe.pushlibrary.PayloadBuilder;
import com.moengage.inapp.InAppMessage;
import com.veltavio.Adapter.AdapterLottoResultHigh;
import com.veltavio.Model.PastResultsPojo;
import com.veltavio.helper.OnRequestComplete;
import com.veltavio.helper.ServerConnection;
import com.veltavio.helper.Utils;

import java.io.IOException;
import java.io.StringReader;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Implements View.OnClickListener so the back arrow can use this activity as its listener.
 */
public class ActivityResultPastOddEven extends BasedActivity implements View.OnClickListener {

    /**
     * Child tag names looked up in each draw element through Utils.getValue; this class reads only
     * KEY_DATE and KEY_RESULT.
     */
    static final String KEY_DATE = "draw_date";
    static final String KEY_RESULT = "drawing_results";
    static final String KEY_DRAW = "draw";
    static final String KEY_DRAWS= "draws";

    static final String RESULT_FOR_KEY = "drawing_results";
    static final String DATE_FOR_KEY = "draw_date";
    static final String FOR_KEY_DRAW = "draw";
    static final String FOR_KEY_DRAWS= "draws";

    private String strGameId = "";
    /**
     * Draw count from the "draws" extra, kept as text: onCreate matches it against fixed strings
     * such as "7" or "90", the request URL embeds it, and handleXMLResponce parses it as the
     * divisor for pattern percentages, so it must be a decimal integer string. It stays null when
     * the intent lacks "game_id".
     */
    public String drawsAmount;
    /**
     * Rows for the list, one per parsed draw; appended to on every response and never cleared
     * here, so the adapter always receives every draw seen so far.
     */
    private ArrayList<PastResultsPojo> arrPastResult;

    @InjectView(R.id.lvPastResult)
    ListView mLvPastResult;

    @InjectView(R.id.backButtonIV)
    ImageView mIvBack;

    @InjectView(R.id.headerTitle)
    TextView mTvTitle;

    @InjectView(R.id.lottoGame)
    TextView lottoGameName;

    @InjectView(R.id.totalDraws)
    TextView totalDraws;

    @InjectView(R.id.oddResults)
    TextView oddResults;

    @InjectView(R.id.evenResults)
    TextView evenResults;


    @InjectView(R.id.adView)
    LinearLayout mLlAdView;

    /**
     * One text view per three-letter pattern; each shows the matching counter with its share of
     * drawsAmount.
     */
    @InjectView(R.id.eeeResult)
    TextView EEEResult;

    @InjectView(R.id.EEOResult)
    TextView EEOResult;

    @InjectView(R.id.EOOResult)
    TextView EOOResult;

    @InjectView(R.id.EOEResult)
    TextView EOEResult;

    @InjectView(R.id.OOOResult)
    TextView OOOResult;

    @InjectView(R.id.OOEResult)
    TextView OOEResult;

    @InjectView(R.id.OEEResult)
    TextView OEEResult;

    @InjectView(R.id.OEOResult)
    TextView OEOResult;

    /**
     * Made visible once a three-number draw is parsed; see the length-11 check in
     * handleXMLResponce.
     */
    @InjectView(R.id.detailedLayout1)
    LinearLayout detailLayout1;

    @InjectView(R.id.detailedLayout2)
    LinearLayout detailLayout2;

    /**
     * Pattern tallies: letter n gives the parity of the n-th number in a draw, E for even and O
     * for odd, so EOO counts a draw like 4-7-9. odd and even count single numbers across all
     * draws. All are zeroed only in onCreate and grow with each response.
     */
    int EEE,EEO,EOE,EOO,OOO,OEO,OEE,OOE;
    int odd,even;

    private ProgressDialog dialog;
    private InterstitialAd mInterstitial;
    private String gameName;
    private IInAppBillingService mService;
    private ServiceConnection mServiceConn;
    private Bundle skuDetails;
    private ArrayList<String> skuList;
    private SharedPreferences.Editor editor;
    /**
     * Snapshot of the "premium_user" preference taken in onCreate; later writes through editor do
     * not update it.
     */
    public String isPremiumUser;
    private SharedPreferences sharedPref;
    /**
     * Product ids used by becomePremiumUser for the subscription query; each falls back to the
     * literal "backupPrice" when the preference is missing.
     */
    private String priceOne;
    private String priceTwo;
    /**
     * Draws whose pattern matched none of the eight three-letter strings, such as draws with other
     * than three numbers; unlike the other counters it is reset at the start of each parsed
     * response.
     */
    int other;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_odd_even);
        // Must follow setContentView: inject binds the annotated view fields from this layout, and
        // every later line uses them.
        ButterKnife.inject(this);

        // This thread policy permits every operation, so StrictMode reports nothing for disk or
        // network work done on the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();

        StrictMode.setThreadPolicy(policy);

        mIvBack.setOnClickListener(this);

        mLlAdView.addView(Utils.getAdView(this));
        // Loaded here so that onBackPressed can show it if loading has finished by then.
        mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        mInterstitial.loadAd(adRequest);

        // Records a "Past Results" event whose Location attribute is this app's package name.
        PayloadBuilder payloadBuilder=new PayloadBuilder();
        payloadBuilder.putAttrString("Location",getPackageName());
        MoEHelper.getInstance(ActivityResultPastOddEven.this).trackEvent("Past Results", payloadBuilder.build());


        // premium_user is read before the billing check below can rewrite it, so isPremiumUser
        // holds the value stored by an earlier run.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(ActivityResultPastOddEven.this);
        editor = sharedPref.edit();
        isPremiumUser = sharedPref.getString("premium_user", "unknown");
        priceOne = sharedPref.getString("price_one", "backupPrice");
        priceTwo = sharedPref.getString("price_two", "backupPrice");



        // Created before bindService so the callbacks exist when the connection arrives; mService
        // is set only from onServiceConnected onward.
        mServiceConn = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {

                mService = null;
                Log.d("skuestuff", "im here dont");
            }

            @Override
            public void onServiceConnected(ComponentName name,
                                           IBinder service) {
                mService = IInAppBillingService.Stub.asInterface(service);
                Log.d("skuestuff", "im here now");


                //checking if they are already premium
                Bundle ownedItems = null;
                try {
                    // Asks for the user's subscription purchases with billing API version 3; the
                    // null continuation token requests the first page.
                    ownedItems = mService.getPurchases(3, getPackageName(), "subs", null);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

                int response = ownedItems.getInt("RESPONSE_CODE");
                Log.d("skuestuff", String.valueOf(response)+"response");

                // RESPONSE_CODE 0 means the query succeeded; any other code leaves premium_user
                // unchanged.
                if (response == 0) {
                    ArrayList<String> ownedSkus = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                    ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                    ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                    String continuationToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");


                    // An empty list of owned subscription SKUs stores "no"; one or more stores
                    // "yes", whichever SKU it is.
                    if (ownedSkus.size() == 0) {
                        Log.d("skuestuff", "Not Preimium");
                        editor.putString("premium_user", "no");
                        editor.apply();

                    } else if (ownedSkus.size() <= 0) {
                        Log.d("skuestuff", "Not Huh");

                    } else if (ownedSkus.size() > 0) {
                        Log.d("skuestuff", "User Preimium");

                        editor.putString("premium_user", "yes");
                        editor.apply();

                    } else {
                        unbindService(mServiceConn);
                    }

                    Log.d("skuestuff", ownedSkus.toString());
                } else {

                    Log.d("skuestuff", "Unknown Preimium");
                    // On a failed query the billing service is unbound.
                    unbindService(mServiceConn);
                }

            }
        };


        // Binds to the Play Store billing service by action and package; BIND_AUTO_CREATE starts
        // the service if it is not running.
        Intent serviceIntent =
                new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        bindService(serviceIntent, mServiceConn, BIND_AUTO_CREATE);


        arrPastResult = new ArrayList<>();
        // game_id gates both extras: without it strGameId stays empty and drawsAmount stays null.
        if (getIntent().hasExtra("game_id")) {
            strGameId = getIntent().getStringExtra("game_id");
            drawsAmount = getIntent().getStringExtra("draws");
        }


        // game_name is read without a check and appended to the title.
        mTvTitle.setText(getIntent().getStringExtra("game_name")+" Odd/Even Patterns");
        gameName = getIntent().getStringExtra("game_name");
        totalDraws.setText(drawsAmount);
        Log.d("stuff",getIntent().getStringExtra("game_name"));

        // Counters start at zero for this screen; handleXMLResponce adds to them without
        // resetting.
        EEE=0;
        EEO=0;
        EOO=0;
        OOO=0;
        OOE=0;
        OEE=0;
        OEO=0;
        EOE=0;
        odd=0;
        even=0;


        // With no connection nothing is requested and no dialog is shown, leaving the views as
        // inflated.
        if (Utils.isConnectingToInternet(ActivityResultPastOddEven.this)) {
            // Cancelable so the user can dismiss it while waiting; handleXMLResponce closes it
            // after a response is handled.
            dialog = ProgressDialog.show(ActivityResultPastOddEven.this, null, getResources().getString(R.string.msg_please_wait));
            dialog.setCancelable(true);

            try {


                Calendar c = Calendar.getInstance();
                int day = c.get(Calendar.DAY_OF_MONTH);
                // Calendar.MONTH is zero-based, so +1 gives the 1 to 12 month written to em, e.g.
                // index 0 becomes 1.
                int month = c.get(Calendar.MONTH) + 1;
                int year = c.get(Calendar.YEAR);

                // shared calendar, moved further back by each older request
                Calendar calendar = Calendar.getInstance();

                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

                String dateString = dateFormat.format(calendar.getTime());

                //print today's date
                System.out.println("Today: " + dateFormat.format(calendar.getTime()));


                // Each supported count sends a single request for that many draws ending today: 7
                // and 15 build the URL here, and 30 through 270 go through pastThirtyDays, which
                // inserts drawsAmount as the draws value. Any other value sends nothing and leaves
                // the dialog showing.
                if(drawsAmount.equals("7")) {

                    if (Utils.isConnectingToInternet(ActivityResultPastOddEven.this)) {
                        String requestUrl = "https://www.lottostrategies.com/script/xml_results_by_date?passcode=YOUR_PASSCODE&game=" + strGameId + "&em=" + month + "&ed=" + day + "&ey=" + year + "&draws=7";
                        // The passcode value is masked before logging, e.g. passcode=abc&game=
                        // becomes passcode=***&game=.
                        Log.v("request URL", "request URL: " + requestUrl.replaceAll("passcode=[^&]*", "passcode=***"));
                        // The callback ignores exp and passes resp on as it is; a failed request
                        // is handled inside handleXMLResponce.
                        ServerConnection.sendHttpGetRequest(ActivityResultPastOddEven.this, requestUrl, new OnRequestComplete() {
                            @Override
                            public void onRequestComplete(Exception exp, String resp) {
                                handleXMLResponce(resp);
                            }
                        });
                    }
                }

                else if(drawsAmount.equals("15")) {

                    if (Utils.isConnectingToInternet(ActivityResultPastOddEven.this)) {
                        String requestUrl = "https://www.lottostrategies.com/script/xml_results_by_date?passcode=YOUR_PASSCODE&game=" + strGameId + "&em=" + month + "&ed=" + day + "&ey=" + year + "&draws=15";
                        Log.v("request URL", "request URL: " + requestUrl.replaceAll("passcode=[^&]*", "passcode=***"));
                        ServerConnection.sendHttpGetRequest(ActivityResultPastOddEven.this, requestUrl, new OnRequestComplete() {
                            @Override
                            public void onRequestComplete(Exception exp, String resp) {
                                handleXMLResponce(resp);
                            }
                        });
                    }
                }
                else if(drawsAmount.equals("30")) {

                    if (Utils.isConnectingToInternet(ActivityResultPastOddEven.this)) {
                        pastThirtyDays();
                    }
                }
                else if(drawsAmount.equals("45")) {

                    pastThirtyDays();
                }

                else if(drawsAmount.equals("60")) {

                    pastThirtyDays();
                }

                else if(drawsAmount.equals("75")) {

                    pastThirtyDays();
                }

                else if(drawsAmount.equals("90")) {

                    pastThirtyDays();
                }

                else if(drawsAmount.equals("120")) {

                    pastThirtyDays();
                }

                else if(drawsAmount.equals("150")) {

                    pastThirtyDays();
                }

                else if(drawsAmount.equals("180")) {

                    pastThirtyDays();
                }

                else if(drawsAmount.equals("210")) {

                    pastThirtyDays();
                }

                else if(drawsAmount.equals("240")) {

                    pastThirtyDays();
                }

                else if(drawsAmount.equals("270")) {

                    pastThirtyDays();
                }



            } catch (Exception e) {
                // Any exception thrown while choosing or sending a request, including a
                // NullPointerException when drawsAmount was never set, is only printed.
                e.printStackTrace();
            }

        }

    }

    /**
     * Requests drawsAmount draws ending on today's date in one call, e.g. drawsAmount "90" puts
     * draws=90 in the URL; the count comes from the field, not from a fixed 30.
     */
    private void pastThirtyDays() {
        Calendar c = Calendar.getInstance();
        int day = c.get(Calendar.DAY_OF_MONTH);
        int month = c.get(Calendar.MONTH) + 1;
        int year = c.get(Calendar.YEAR);

        String requestUrl = "https://www.lottostrategies.com/script/xml_results_by_date?passcode=YOUR_PASSCODE&game=" + strGameId + "&em=" + month + "&ed=" + day + "&ey=" + year + "&draws=" + drawsAmount;
        Log.v("request URL", "request URL: " + requestUrl.replaceAll("passcode=[^&]*", "passcode=***"));
        ServerConnection.sendHttpGetRequest(ActivityResultPastOddEven.this, requestUrl, new OnRequestComplete() {
            @Override
            public void onRequestComplete(Exception exp, String resp) {
                handleXMLResponce(resp);
            }
        });

        Calendar calendar = Calendar.getInstance();

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

        String dateString = dateFormat.format(calendar.getTime());

        //print today's date
        System.out.println("Today: " + dateFormat.format(calendar.getTime()));


    }

    /**
     * Moves the given Calendar back 30 days in place and requests 30 draws ending on the new date.
     * Because the caller's object is changed, repeated calls step back 30 more days each, e.g. a
     * calendar on day 31 of a 31-day month lands on day 1 of that month.
     */
    private void pastNinetyDays(Calendar calendar) {

        calendar.add( Calendar.DATE ,-30);
        calendar.getTime();


        int day2 = calendar.get(Calendar.DAY_OF_MONTH);
        int month2 = calendar.get(Calendar.MONTH) + 1;
        int year2 = calendar.get(Calendar.YEAR);


        Log.d("requesttt", String.valueOf(day2 + " " + month2 + " " + year2));


        String requestUrl1 = "https://www.lottostrategies.com/script/xml_results_by_date?passcode=YOUR_PASSCODE&game=" + strGameId + "&em=" + month2 + "&ed=" + day2 + "&ey=" + year2 + "&draws=30";

        Log.v("request URL", "request URL: " + requestUrl1.replaceAll("passcode=[^&]*", "passcode=***"));
        ServerConnection.sendHttpGetRequest(ActivityResultPastOddEven.this, requestUrl1, new OnRequestComplete() {
            @Override
            public void onRequestComplete(Exception exp, String resp) {
                handleXMLResponce(resp);
            }
        });

    }

    /**
     * Same steps as pastNinetyDays: 30 days back in the caller's Calendar, then 30 draws ending
     * there.
     */
    private void pastOneTwentyDays(Calendar calendar) {

        calendar.add( Calendar.DATE , -30);
        calendar.getTime();


        int day2 = calendar.get(Calendar.DAY_OF_MONTH);
        int month2 = calendar.get(Calendar.MONTH) + 1;
        int year2 = calendar.get(Calendar.YEAR);


        Log.d("requesttt", String.valueOf(day2 + " " + month2 + " " + year2));


        String requestUrl1 = "https://www.lottostrategies.com/script/xml_results_by_date?passcode=YOUR_PASSCODE&game=" + strGameId + "&em=" + month2 + "&ed=" + day2 + "&ey=" + year2 + "&draws=30";

        Log.v("request URL", "request URL: " + requestUrl1.replaceAll("passcode=[^&]*", "passcode=***"));
        ServerConnection.sendHttpGetRequest(ActivityResultPastOddEven.this, requestUrl1, new OnRequestComplete() {
            @Override
            public void onRequestComplete(Exception exp, String resp) {
                handleXMLResponce(resp);
            }
        });

    }

    /**
     * Shifts the caller's Calendar 30 days back and requests the 30 draws ending on that date, as
     * pastNinetyDays does.
     */
    private void pastOneFiftyDays(Calendar calendar) {

        calendar.add( Calendar.DATE ,-30);
        calendar.getTime();


        int day2 = calendar.get(Calendar.DAY_OF_MONTH);
        int month2 = calendar.get(Calendar.MONTH) + 1;
        int year2 = calendar.get(Calendar.YEAR);


        Log.d("requesttt", String.valueOf(day2 + " " + month2 + " " + year2));


        String requestUrl1 = "https://www.lottostrategies.com/script/xml_results_by_date?passcode=YOUR_PASSCODE&game=" + strGameId + "&em=" + month2 + "&ed=" + day2 + "&ey=" + year2 + "&draws=30";

        Log.v("request URL", "request URL: " + requestUrl1.replaceAll("passcode=[^&]*", "passcode=***"));
        ServerConnection.sendHttpGetRequest(ActivityResultPastOddEven.this, requestUrl1, new OnRequestComplete() {
            @Override
            public void onRequestComplete(Exception exp, String resp) {
                handleXMLResponce(resp);
            }
        });

    }

    /**
     * Another 30-day step back on the caller's Calendar followed by a 30-draw request; the
     * Calendar keeps the shifted date.
     */
    private void pastOneEightyDays(Calendar calendar) {

        calendar.add( Calendar.DATE , -30);
        calendar.getTime();


        int day2 = calendar.get(Calendar.DAY_OF_MONTH);
        int month2 = calendar.get(Calendar.MONTH) + 1;
        int year2 = calendar.get(Calendar.YEAR);


        Log.d("requesttt", String.valueOf(day2 + " " + month2 + " " + year2));


        String requestUrl1 = "https://www.lottostrategies.com/script/xml_results_by_date?passcode=YOUR_PASSCODE&game=" + strGameId + "&em=" + month2 + "&ed=" + day2 + "&ey=" + year2 + "&draws=30";

        Log.v("request URL", "request URL: " + requestUrl1.replaceAll("passcode=[^&]*", "passcode=***"));
        ServerConnection.sendHttpGetRequest(ActivityResultPastOddEven.this, requestUrl1, new OnRequestComplete() {
            @Override
            public void onRequestComplete(Exception exp, String resp) {
                handleXMLResponce(resp);
            }
        });

    }

    /**
     * Steps the caller's Calendar back 30 days and fetches 30 draws ending there, like the other
     * step-back methods.
     */
    private void pastTwoTenDays(Calendar calendar) {

        calendar.add( Calendar.DATE , -30);
        calendar.getTime();


        int day2 = calendar.get(Calendar.DAY_OF_MONTH);
        int month2 = calendar.get(Calendar.MONTH) + 1;
        int year2 = calendar.get(Calendar.YEAR);


        Log.d("requesttt", String.valueOf(day2 + " " + month2 + " " + year2));


        String requestUrl1 = "https://www.lottostrategies.com/script/xml_results_by_date?passcode=YOUR_PASSCODE&game=" + strGameId + "&em=" + month2 + "&ed=" + day2 + "&ey=" + year2 + "&draws=30";

        Log.v("request URL", "request URL: " + requestUrl1.replaceAll("passcode=[^&]*", "passcode=***"));
        ServerConnection.sendHttpGetRequest(ActivityResultPastOddEven.this, requestUrl1, new OnRequestComplete() {
            @Override
            public void onRequestComplete(Exception exp, String resp) {
                handleXMLResponce(resp);
            }
        });

    }

    /**
     * Same 30-day step and 30-draw request as pastNinetyDays, on the Calendar passed in.
     */
    private void pastTwoFourtyDays(Calendar calendar) {

        calendar.add( Calendar.DATE , -30);
        calendar.getTime();


        int day2 = calendar.get(Calendar.DAY_OF_MONTH);
        int month2 = calendar.get(Calendar.MONTH) + 1;
        int year2 = calendar.get(Calendar.YEAR);


        Log.d("requesttt", String.valueOf(day2 + " " + month2 + " " + year2));


        String requestUrl1 = "https://www.lottostrategies.com/script/xml_results_by_date?passcode=YOUR_PASSCODE&game=" + strGameId + "&em=" + month2 + "&ed=" + day2 + "&ey=" + year2 + "&draws=30";

        Log.v("request URL", "request URL: " + requestUrl1.replaceAll("passcode=[^&]*", "passcode=***"));
        ServerConnection.sendHttpGetRequest(ActivityResultPastOddEven.this, requestUrl1, new OnRequestComplete() {
            @Override
            public void onRequestComplete(Exception exp, String resp) {
                handleXMLResponce(resp);
            }
        });

    }

    /**
     * Steps the given Calendar back 16 days, one more than the 15 draws it requests, and asks for
     * those 15 draws ending on the new date; the Calendar keeps the shifted value.
     */
    private void fifteenDaysPrior(Calendar calendar) {

            calendar.add( Calendar.DATE , -16);
            calendar.getTime();

            int day2 = calendar.get(Calendar.DAY_OF_MONTH);
            int month2 = calendar.get(Calendar.MONTH) + 1;
            int year2 = calendar.get(Calendar.YEAR);


            Log.d("requesttt", String.valueOf(day2 + " " + month2 + " " + year2));


            String requestUrl1 = "https://www.lottostrategies.com/script/xml_results_by_date?passcode=YOUR_PASSCODE&game=" + strGameId + "&em=" + month2 + "&ed=" + day2 + "&ey=" + year2 + "&draws=15";
            Log.v("request URL", "request URL: " + requestUrl1.replaceAll("passcode=[^&]*", "passcode=***"));
            ServerConnection.sendHttpGetRequest(ActivityResultPastOddEven.this, requestUrl1, new OnRequestComplete() {
                @Override
                public void onRequestComplete(Exception exp, String resp) {
                    handleXMLResponce(resp);
                }
            });

        }

    private void thirtyDaysPrior(Calendar calendar) {
        // moves the shared calendar back and requests the draws up to that date

        calendar.add( Calendar.DATE , -31);
        calendar.getTime();

        // 31 days back, one more than the 30 draws requested, as fifteenDaysPrior does with 16 and
        // 15; month gets +1 because Calendar.MONTH runs 0 to 11.
        int day2 = calendar.get(Calendar.DAY_OF_MONTH);
        int month2 = calendar.get(Calendar.MONTH) + 1;
        int year2 = calendar.get(Calendar.YEAR);


        Log.d("requesttt", String.valueOf(day2 + " " + month2 + " " + year2));


        String requestUrl1 = "https://www.lottostrategies.com/script/xml_results_by_date?passcode=YOUR_PASSCODE&game=" + strGameId + "&em=" + month2 + "&ed=" + day2 + "&ey=" + year2 + "&draws=30";
        Log.v("request URL", "request URL: " + requestUrl1.replaceAll("passcode=[^&]*", "passcode=***"));
        ServerConnection.sendHttpGetRequest(ActivityResultPastOddEven.this, requestUrl1, new OnRequestComplete() {
            @Override
            public void onRequestComplete(Exception exp, String resp) {
                handleXMLResponce(resp);
            }
        });

    }


    /**
     * Only the back arrow is handled; it follows the same path as the system back key, including
     * the possible interstitial.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.backButtonIV:
                onBackPressed();
                break;

            default:
                break;
        }
    }

    /**
     * Parses one results document and adds it to the running statistics. For each draw,
     * drawing_results is split on '-', each number becomes E or O, and the letters are joined into
     * one display string that serves both as the pattern key and as the row text. After the draws
     * of a draws element are processed, totals and percentages go to the views; the dialog is then
     * closed and the list rebound.
     */
    private void handleXMLResponce(String resp) {

        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // the response comes from the network, so entity references are not expanded
        dbf.setExpandEntityReferences(false);
        try {
            DocumentBuilder db = dbf.newDocumentBuilder();
            InputSource is = new InputSource();
            // a failed request brings no answer and ends like an unreadable one
            is.setCharacterStream(new StringReader(resp == null ? "" : resp));
            Document doc = db.parse(is);
            // Only other is reset per response; the eight pattern counters and odd/even keep
            // adding across responses.
            other=0;

            {
                if (doc!=null){
                    // Draws are read only from REQUEST_RESULTS_BY_DATE elements, so a document
                    // without that tag adds nothing and leaves the totals unchanged, though the
                    // dialog is still closed and the list rebound.
                    NodeList nodeList = doc.getElementsByTagName("REQUEST_RESULTS_BY_DATE");
                    for (int i = 0; i < nodeList.getLength(); i++) {
                        Element fstElmnt = (Element) nodeList.item(i);
                        NodeList nl = fstElmnt.getElementsByTagName("draws");
                        // For each draws element found, every draw under the same result element
                        // is walked.
                        for (int J = 0; J < nl.getLength(); J++) {
                            NodeList nldraw = fstElmnt.getElementsByTagName("draw");
                            for (int K = 0; K < nldraw.getLength(); K++) {
                                Log.e("Responce", "nldraw: " + nldraw.getLength());

                                Element edraw = (Element) nldraw.item(K);

                                // Utils.getValue reads the text of a named child; the result text
                                // must be dash-separated integers, since each piece goes to
                                // Integer.parseInt.
                                String strDate = Utils.getValue(edraw, KEY_DATE);
                                String strResult = Utils.getValue(edraw, KEY_RESULT);

                                Log.e("Responce", strResult);

                                                                String[] separated = strResult.split("-");
                                String[] newArray=new String[separated.length];
                                ArrayList<String> ar = new ArrayList<>();
                                for (String s : separated) {
                                    Log.e("Responce1", String.valueOf(s));
                                    Log.e("Responce1a", String.valueOf(separated.length));
                                    int highNum=10;
                                    Log.d("Responce2222", String.valueOf(highNum/2));

                                    // Each piece must parse as a decimal integer.
                                    if(isEven(Integer.parseInt(s))){
                                        Log.d("Responce2", "even");
                                        ar.add("E");
                                        even++;
                                    }else {
                                        ar.add("O");
                                        odd++;

                                    }

                                }
                                Log.d("Responce33", String.valueOf(newArray));
                                Log.d("Responce3a", String.valueOf(ar.toString()));
                                StringBuilder sb = new StringBuilder();
                                for (String s : ar) {
                                    sb.append(s);
                                    sb.append("\t");
                                }
                                String finalstring = ar.toString();
                                Log.d("Responce3aa", String.valueOf(ar.toString()));
                                String finaltotalString=finalstring;
                                // Turns ar.toString(), e.g. [E, O, O], into E —  O —  O: brackets
                                // are dropped and each comma becomes space, dash, space, which
                                // with the space that followed the comma leaves two spaces before
                                // the next letter.
                                finaltotalString=finaltotalString.replace("[", "")  //remove the left bracket
                                        .replace("]", "")  //remove the right bracket
                                        .replace(",", " \u2014 ");
                                Log.d("Responce3aac", finalstring);
                                Log.d("Responce3aac1", finaltotalString);

                                // Length 11 means exactly three numbers: one letter is 1 character
                                // and each of the two joins adds 4 (space, dash, two spaces), so 3
                                // + 8 = 11. A draw of any other size leaves the detail layouts as
                                // they were.
                                if(String.valueOf(finaltotalString.length()).equals("11")){
                                    detailLayout1.setVisibility(View.VISIBLE);
                                    detailLayout2.setVisibility(View.VISIBLE);
                                }


                                    // The literals must match the built string exactly, including
                                    // the two spaces after each em dash; e.g. 3-8-5 builds O —  E
                                    // —  O and counts as OEO, while a four-number draw falls
                                    // through to other.
                                    if (finaltotalString.equals("O \u2014  O \u2014  O")) {
                                    OOO++;

                                } else if (finaltotalString.equals("O \u2014  O \u2014  E")){
                                    OOE++;

                                } else if (finaltotalString.equals("O \u2014  E \u2014  E")){
                                    OEE++;

                                } else if (finaltotalString.equals("O \u2014  E \u2014  O")){
                                    OEO++;

                                } else if (finaltotalString.equals("E \u2014  E \u2014  E")){
                                    EEE++;

                                } else if (finaltotalString.equals("E \u2014  E \u2014  O")){
                                    EEO++;

                                } else if (finaltotalString.equals("E \u2014  O \u2014  O")){
                                    EOO++;

                                } else if (finaltotalString.equals("E \u2014  O \u2014  E")){
                                    EOE++;

                                } else {
                                    other++;
                                }


                                // One row per draw, whatever its pattern.
                                PastResultsPojo pojo = new PastResultsPojo();
                                pojo.setDay(strDate);
                                pojo.setLotteryNumber(shown(finaltotalString));
                                arrPastResult.add(pojo);

                            }
                            // The # pattern prints whole numbers, rounding half to even as
                            // DecimalFormat does by default, e.g. 28.57 shows as 29 and 12.5 as
                            // 12.
                            DecimalFormat decimalFormat = new DecimalFormat("#");

                            // Odd and even shares are taken over all numbers counted so far, e.g.
                            // 12 odd of 21 numbers gives 57.14, shown as 57; with nothing counted
                            // yet the division is 0.0/0 and yields NaN.
                            double percentageOdd= (double)(odd)/(odd+even)*100;
                            double percentageEven= (double)(even)/(odd+even)*100;

                            // Pattern shares divide by the requested draw count, not by the draws
                            // parsed, e.g. 2 OOO draws with drawsAmount 7 gives 28.57.
                            double percentageEEE= (double)(EEE)/Integer.parseInt(drawsAmount)*100;
                            double percentageEEO= (double)(EEO)/Integer.parseInt(drawsAmount)*100;
                            double percentageEOO= (double)(EOO)/Integer.parseInt(drawsAmount)*100;
                            double percentageEOE= (double)(EOE)/Integer.parseInt(drawsAmount)*100;
                            double percentageOOO= (double)(OOO)/Integer.parseInt(drawsAmount)*100;
                            double percentageOOE= (double)(OOE)/Integer.parseInt(drawsAmount)*100;
                            double percentageOEE= (double)(OEE)/Integer.parseInt(drawsAmount)*100;
                            double percentageOEO= (double)(OEO)/Integer.parseInt(drawsAmount)*100;





                            Log.d("Responce4", String.valueOf(percentageOdd));
                            Log.d("Responce4a", String.valueOf(percentageEven)+"heyyy");

                            Log.d("Responce4a1", String.valueOf(EOE));
                            Log.d("Responce4a1", String.valueOf(EEE));
                            Log.d("Responce4a1", String.valueOf(EEO));
                            Log.d("Responce4a1", String.valueOf(other));

                            // Each view shows the running count followed by its rounded share in
                            // parentheses, e.g. 12(57%).
                            oddResults.setText(odd+"("+decimalFormat.format(percentageOdd)+"%)");
                            evenResults.setText(even+"("+decimalFormat.format(percentageEven)+"%)");

                            EEEResult.setText(EEE+"("+decimalFormat.format(percentageEEE)+"%)");
                            EEOResult.setText(EEO+"("+decimalFormat.format(percentageEEO)+"%)");
                            EOOResult.setText(EOO+"("+decimalFormat.format(percentageEOO)+"%)");
                            EOEResult.setText(EOE+"("+decimalFormat.format(percentageEOE)+"%)");
                            OOOResult.setText(OOO+"("+decimalFormat.format(percentageOOO)+"%)");
                            OOEResult.setText(OOE+"("+decimalFormat.format(percentageOOE)+"%)");
                            OEEResult.setText(OEE+"("+decimalFormat.format(percentageOEE)+"%)");
                            OEOResult.setText(OEO+"("+decimalFormat.format(percentageOEO)+"%)");
                            Log.d("Responce4a1a", String.valueOf(other+"("+decimalFormat.format(percentageOEO)+"%)"));

                        }
                    }
                }else
                {
                    // Reached only if parse returned null; a parse failure goes to the catch
                    // clauses instead.
                    Toast.makeText(this, getResources().getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                }
                // Closes the dialog after each handled response; later responses find it already
                // dismissed and skip this.
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                // A fresh adapter over the whole accumulated list is set after each response, so
                // the list always shows every draw received so far.
                AdapterLottoResultHigh adapter = new AdapterLottoResultHigh(ActivityResultPastOddEven.this, R.layout.row_high_low_breakdown, arrPastResult);
                mLvPastResult.setAdapter(adapter);
            }

        } catch (ParserConfigurationException e1) {
            Log.e("Error: ", e1.getMessage());
        } catch (SAXException e1) {
            // Empty or malformed text ends here; the user gets the try-again message and the
            // dialog is closed, but the list and totals stay as they were.
            Log.e("Error: ", e1.getMessage());
            Toast.makeText(this, getResources().getString(R.string.try_again), Toast.LENGTH_SHORT).show();
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
        } catch (IOException e1) {
            Log.e("Error: ", e1.getMessage());
        }


    }

    // whether a drawn number is counted and marked as "E" (otherwise "O")
    boolean isEven(int number) {
        // Uses the remainder, so 0 counts as even and a negative odd number gives -1 and counts as
        // odd.
        return number % 2 == 0;
    }

    // a draw's "E"/"O" pattern as its row shows it
    String shown(String pattern) {
        // Returns its argument unchanged, so each row shows the same string the pattern checks
        // compared.
        return pattern;
    }

    /**
     * When the interstitial has loaded it is shown and navigation waits for its close or failure
     * callback; otherwise navigation happens at once. Every path starts
     * ActivityChoseDrawAmountEvenPatterns with game_id and game_name but no draws extra, and
     * finishes this activity.
     */
    @Override
    public void onBackPressed() {

        if (mInterstitial.isLoaded()) {
            mInterstitial.show();
            mInterstitial.setAdListener(new AdListener() {

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Intent intent = new Intent(ActivityResultPastOddEven.this, ActivityChoseDrawAmountEvenPatterns.class);
                    intent.putExtra("game_id", strGameId);
                    intent.putExtra("game_name", gameName);
                    startActivity(intent);
                    finish();


                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    Intent intent = new Intent(ActivityResultPastOddEven.this, ActivityChoseDrawAmountEvenPatterns.class);
                    intent.putExtra("game_id", strGameId);
                    intent.putExtra("game_name", gameName);
                    startActivity(intent);
                    finish();

                }
            });


        } else {
            Intent intent = new Intent(ActivityResultPastOddEven.this, ActivityChoseDrawAmountEvenPatterns.class);
            intent.putExtra("game_id", strGameId);
            intent.putExtra("game_name", gameName);
            startActivity(intent);
            finish();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Looks up subscription details for the product ids in priceOne and priceTwo and starts a
     * purchase flow for each returned entry, under request code 1001 which onActivityResult
     * handles. mService must already be connected, since every call goes through it.
     */
    private void becomePremiumUser() {
        try {
            Log.d("hellobutton", "here");
            // retrieve the details of the configured sku's from Google Play
            skuList = new ArrayList<>();
            skuList.add(priceOne);
            skuList.add(priceTwo);




            Bundle querySkus = new Bundle();
            querySkus.putStringArrayList("ITEM_ID_LIST", skuList);

            // Billing API version 3, type subs; the reply Bundle carries RESPONSE_CODE and, on 0,
            // DETAILS_LIST holding one JSON string per product.
            skuDetails = mService.getSkuDetails(3, getPackageName(), "subs", querySkus);

            int response = skuDetails.getInt("RESPONSE_CODE");
            Log.d("helloresponse", String.valueOf(response));
            if (response == 0) {
                Log.d("helloresponse1", String.valueOf(response));

                ArrayList<String> responseList
                        = skuDetails.getStringArrayList("DETAILS_LIST");
                assert responseList != null;
                Log.d("helloresponse2", String.valueOf(skuDetails));
                for (String thisResponse : responseList) {
                    try {

                        Log.d("helloresponse3", String.valueOf(response));
                        JSONObject object = new JSONObject(thisResponse);
                        // productId picks the item to buy; price is only logged.
                        String sku = object.getString("productId");
                        String price = object.getString("price");
                        try {
                            // The last argument is the developer payload string handed to the
                            // billing service with the buy request.
                            Bundle buyIntentBundle = mService.getBuyIntent(3, getPackageName(), sku, "subs", "bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ");
                            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                            // Launches the purchase screen; its result returns to onActivityResult
                            // under request code 1001. The three zeros add or mask no intent
                            // flags.
                            startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, new Intent(), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));
                            Log.d("hellointent", "intent sent");
                        } catch (RemoteException | IntentSender.SendIntentException e) {
                            e.printStackTrace();
                            Log.d("hellointent", e.toString());
                        }

                        Log.d("hello1", sku + price + "hello");


                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.d("hello2", e.toString());
                    }
                }
                Log.d("helloss", "stack");


            }
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.d("helloaad", e.toString());
        }
    }

    /**
     * Handles the result of the purchase flow. For request code 1001, RESULT_OK with response code
     * 0, or response code 7 with any result, stores premium_user "yes"; anything else stores "no".
     * Any other request code shows the failure dialog without touching the preference. Every
     * dialog's OK button restarts this activity with the same game_id, draws and game_name, so
     * statistics are fetched and counted afresh.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("hellohere1", String.valueOf(0));
        Log.d("hellohere1a", String.valueOf(resultCode));
        if (requestCode == 1001) {
            // 6 is used when the extra is missing, so a result without it takes the failure
            // branch.
            int responseCode = data.getIntExtra("RESPONSE_CODE", 6);
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
            Log.d("hellohere1ab", String.valueOf(responseCode));
            Log.d("hellohere1ab2", String.valueOf(resultCode));

            if (resultCode == RESULT_OK && responseCode == 0 ) {
                //successfully subscribed
                Log.d("hellohere1abb", "inside Result_ok");
                editor.putString("premium_user", "yes");
                editor.apply();

                final AlertDialog alertDialog = new AlertDialog.Builder(ActivityResultPastOddEven.this).create();
                alertDialog.setTitle("Subscription Purchased");
                alertDialog.setMessage("You now have access to all preimium features as well as no ads.  To update your subscription, please go to the subscriptions page on your Google Play Store App.");
                alertDialog.setButton(android.app.AlertDialog.BUTTON_NEUTRAL, "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // Restarting runs onCreate again, which zeroes the counters and
                                // re-reads premium_user.
                                Intent intent = new Intent(ActivityResultPastOddEven.this, ActivityResultPastOddEven.class);
                                intent.putExtra("game_id", strGameId);
                                intent.putExtra("draws", drawsAmount);
                                intent.putExtra("game_name", gameName);

                                startActivity(intent);
                                finish();
                            }
                        });
                alertDialog.show();


            } else if (responseCode == 7) {
                //already subscribed
                Log.d("hellohere1abb", "inside resspondeCode");
                editor.putString("premium_user", "yes");
                editor.apply();

                final AlertDialog alertDialog = new AlertDialog.Builder(ActivityResultPastOddEven.this).create();
                alertDialog.setTitle("Subscription Purchased");
                alertDialog.setMessage("You now have access to all preimium features as well as no ads.  To update your subscription, please go to the subscriptions page on your Google Play Store App.");
                alertDialog.setButton(android.app.AlertDialog.BUTTON_NEUTRAL, "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                Intent intent = new Intent(ActivityResultPastOddEven.this, ActivityResultPastOddEven.class);
                                intent.putExtra("game_id", strGameId);
                                intent.putExtra("draws", drawsAmount);
                                intent.putExtra("game_name", gameName);

                                startActivity(intent);
                                finish();
                            }
                        });
                alertDialog.show();

            } else {
                Log.d("hellohere1abbc", "inside resspondeCode");
                editor.putString("premium_user", "no");
                editor.apply();
                final AlertDialog alertDialog = new AlertDialog.Builder(ActivityResultPastOddEven.this).create();
                alertDialog.setTitle("Please Try Again");
                alertDialog.setMessage("Your subscription purchase did not go through. Please try again");
                alertDialog.setButton(android.app.AlertDialog.BUTTON_NEUTRAL, "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                Intent intent = new Intent(ActivityResultPastOddEven.this, ActivityResultPastOddEven.class);
                                intent.putExtra("game_id", strGameId);
                                intent.putExtra("draws", drawsAmount);
                                intent.putExtra("game_name", gameName);

                                startActivity(intent);
                                finish();
                            }
                        });
                alertDialog.show();
            }
        }else{
            Log.d("hellohere1abbcc", "inside resspondeCode");

            final AlertDialog alertDialog = new AlertDialog.Builder(ActivityResultPastOddEven.this).create();
            alertDialog.setTitle("Please Try Again");
            alertDialog.setMessage("Your subscription purchase did not go through. Please try again");
            alertDialog.setButton(android.app.AlertDialog.BUTTON_NEUTRAL, "OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            Intent intent = new Intent(ActivityResultPastOddEven.this, ActivityResultPastOddEven.class);
                            intent.putExtra("game_id", strGameId);
                            intent.putExtra("draws", drawsAmount);
                            intent.putExtra("game_name", gameName);

                            startActivity(intent);
                            finish();
                        }
                    });
            alertDialog.show();

        }
    }

    /**
     * In-app message callbacks; none acts on the message, and the two boolean ones return false.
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
    public boolean onInAppClick(@Nullable String screenName, @Nullable Bundle extras, @Nullable Uri deepLinkUri) {
        return false;
    }
}
