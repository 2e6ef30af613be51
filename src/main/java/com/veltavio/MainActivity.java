/*
 * Drives the main screen: it picks a region, downloads draw results as XML, fetches that region's
 * game setup from Parse, and binds one merged game list to six list views that a bottom tab bar
 * switches between. onCreate starts the analytics, rating, survey and engagement libraries, asks
 * for a region once and stores it in the private "location" preferences under user_app_location,
 * then calls getLotteryList. Its callback fills arrLottertResult and calls getParse. getParse
 * appends the AppConfig games to arrLottertResultParse, gives each the index of its matching XML
 * entry, and hands that one list to every adapter. Changing the region saves the new identifier
 * and restarts the activity, which runs the whole chain again.
 */
package com.veltavio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobile.client.AWSStartupHandler;
import com.amazonaws.mobile.client.AWSStartupResult;
import com.amazonaws.mobileconnectors.pinpoint.PinpointConfiguration;
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager;
import com.amazonaws.mobileconnectors.pinpoint.analytics.AnalyticsEvent;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.moe.pushlibrary.MoEHelper;
import com.moe.pushlibrary.PayloadBuilder;
import com.moengage.inapp.InAppMessage;
import com.parse.ConfigCallback;
import com.parse.FindCallback;
import com.parse.LogInCallback;
import com.parse.ParseAnonymousUtils;
import com.parse.ParseConfig;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.pollfish.constants.Position;
import com.pollfish.main.PollFish;
import com.veltavio.Adapter.AdapterFavoriteGames;
import com.veltavio.Adapter.AdapterGameCharts;
import com.veltavio.Adapter.AdapterHotColdList;
import com.veltavio.Adapter.AdapterLottoResultGames;
import com.veltavio.Adapter.AdapterPatternsList;
import com.veltavio.Adapter.AdapterScannerGamesResult;
import com.veltavio.Adapter.AdapterTipsResult;
import com.veltavio.Model.LotteryResultsParsePojo;
import com.veltavio.Model.LotteryResultsPojo;
import com.veltavio.Model.TicketPojo;
import com.veltavio.Model.TipsPojo;
import com.veltavio.helper.Constant;
import com.veltavio.helper.OnRequestComplete;
import com.veltavio.helper.ServerConnection;
import com.veltavio.helper.Utils;
import com.wang.avi.AVLoadingIndicatorView;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class MainActivity extends BasedActivity {

    /**
     * Progress dialog that the network callbacks close; every dismissal first checks for null and
     * isShowing, so the callbacks do not fail when no dialog is set.
     */
    ProgressDialog dialog;
    /**
     * Tag of the per-region elements inside each allgames element of the results XML; their
     * stateprov_name attribute is later compared with the region of each Parse game.
     */
    private static final String STATEPROV = "StateProv";
    /**
     * Shared reference to the activity, overwritten by the constructor each time the framework
     * builds a new MainActivity.
     */
    private static MainActivity instance;


    /**
     * Returns the stored instance, which points at the most recently constructed activity because
     * the constructor assigns it; a new object is built here only when nothing has been stored
     * yet.
     */
    public static synchronized MainActivity getInstance() {
        if (instance == null) {
            instance = new MainActivity();
        }
        return instance;
    }

    /**
     * Records this object as the shared instance, so a restart from the refresh button or
     * changeYourLocation replaces the previous reference.
     */
    public MainActivity() {
        instance = this;
    }

    /**
     * Element name under which handleXMLResponce looks for the StateProv region elements.
     */
    private static final String ALL_GAMES = "allgames";
    /**
     * Element name of one game inside a StateProv element; its game_id and game_name attributes
     * and its child values become one LotteryResultsPojo.
     */
    private static final String DRAW = "game";
    /**
     * Bottom tab bar; onCreate adds its seven tabs, and the selection listener tells them apart by
     * label text, so renaming a label requires the same change in the listener's comparisons.
     */
    @InjectView(R.id.bottomTabs)
    TabLayout mBottomTab;
    @InjectView(R.id.backButtonIV)
    ImageView mIvBack;
    /**
     * Button that restarts this activity, which repeats the analytics setup and the whole download
     * chain.
     */
    @InjectView(R.id.refresh) ImageView refresh;
    private ArrayList<TicketPojo> arrTicket;
    @InjectView(R.id.menurate)
    ImageView rate;

    @InjectView(R.id.location)
    ImageView location;
    @InjectView(R.id.headerTitle)
    TextView mTvTitle;
    @InjectView(R.id.lvTips)
    ListView mlvTips;
    @InjectView(R.id.llMainMenu)
    LinearLayout mLlMainMenu;
    @InjectView(R.id.tvRate)
    LinearLayout mTvRate;
    @InjectView(R.id.tvEmail)
    LinearLayout mTvEmail;
    @InjectView(R.id.tvSuggestion)
    LinearLayout mTvSuggestion;
    @InjectView(R.id.tvMoreApp)
    LinearLayout mTvMoreApp;
    @InjectView(R.id.adView)
    LinearLayout mLlAdView;
    @InjectView(R.id.lvLottryResult)
    ListView mLvLotteryResult;
    @InjectView(R.id.lvScannerGames)
    ListView mLvScannerGames;
    @InjectView(R.id.lvpatterns)
    ListView lvpatterns;
    @InjectView(R.id.lvHotCold)
    ListView lvHotCold;
    @InjectView(R.id.lvFavorite) ListView lvFavorite;
    @InjectView(R.id.tvVideo)
    LinearLayout mTvVideo;
    @InjectView(R.id.playOnline)
    LinearLayout playOnline;
    /**
     * Loading overlay that stays visible until a Parse game query finishes; both the success and
     * the error branch hide it.
     */
    @InjectView(R.id.loadingAnimation) RelativeLayout loadingAnimation;
    @InjectView(R.id.avi)
    AVLoadingIndicatorView avi;
    @InjectView(R.id.lvCharts) ListView lvCharts;
    /**
     * Static analytics manager; onCreate replaces it on each creation, after the mobile client it
     * takes credentials and configuration from has been initialized.
     */
    public static PinpointManager pinpointManager;



    public String findUrl;
    public String useUrl;
    /**
     * The private "location" preferences file; its user_app_location entry holds the full
     * identifier that getParse uses as appIdentifier in the AppConfig query.
     */
    private SharedPreferences sharedPref;
    /**
     * Editor for sharedPref, created once in onCreate and reused by both region pickers.
     */
    private SharedPreferences.Editor editor;
    /**
     * Region identifier: the fixed prefix followed by the lower-case short code taken from the
     * picked states_names entry.
     */
    public String packageSearch;

    /**
     * Games parsed from the XML feed, in document order; the index of each entry is what the Parse
     * games store as their matching position.
     */
    public ArrayList<LotteryResultsPojo> arrLottertResult;
    /**
     * Games read from the AppConfig record; this one list backs all six adapters, and each entry
     * carries the position of its match in arrLottertResult.
     */
    private ArrayList<LotteryResultsParsePojo> arrLottertResultParse;
    /**
     * Tips read by getParseTips; cleared at the start of each load and then filled from the query
     * result.
     */
    private ArrayList<TipsPojo> arrTipsResult;


    /**
     * Prefix that onCreate joins with the last two characters of this app's package name to form
     * searchForScratchers.
     */
    public String beginSearchParam = "com.appsmu.scratcher.";

    private String searchForScratchers;
    public TicketPojo pojo;
    /**
     * Key of the nested object in a config's estimatedData that holds the games JSON string.
     */
    private String configForApp = "configForApp";
    private String priceOne;
    private String priceTwo;
    /**
     * Survey key; onCreate and onResume each build a PollFish parameter set from it.
     */
    private String fishKey = "YOUR_POLLFISH_API_KEY";
    public PollFish.ParamsBuilder paramsBuilder; // For PollFish Survey
    private InterstitialAd mInterstitial;


    /**
     * Builds the screen and starts every background load. ButterKnife.inject must run before any
     * injected view is touched, and sharedPref and editor must be set before the region check
     * reads them; moving those steps later would throw NullPointerException.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        ButterKnife.inject(this);
        mIvBack.setVisibility(View.GONE);
        mTvTitle.setText(getString(R.string.app_name));
        // Initializes the AWS mobile client; the startup handler only logs when it completes.
        AWSMobileClient.getInstance().initialize(this, new AWSStartupHandler() {
            @Override
            public void onComplete(AWSStartupResult awsStartupResult) {
                Log.d("YourMainActivity", "AWSMobileClient is instantiated and you are connected to AWS!");
            }
        }).execute();

        // This parameter set is kept in a field, but onResume builds its own set with an indicator
        // position and passes that one to PollFish.initWith.
        paramsBuilder = new PollFish.ParamsBuilder(fishKey).build();


        AWSMobileClient.getInstance().initialize(this).execute();


        // Pinpoint gets its credentials provider and configuration from the mobile client
        // singleton initialized just above.
        final PinpointConfiguration config =
                new PinpointConfiguration(
                        this,
                        AWSMobileClient.getInstance().getCredentialsProvider(),
                        AWSMobileClient.getInstance().getConfiguration());

        pinpointManager = new PinpointManager(config);
        // A session is started, and a single "New Main" event is recorded and submitted at once on
        // each creation, including every restart from refresh or a region change.
        pinpointManager.getSessionClient().startSession();

        final AnalyticsEvent event =
                pinpointManager.getAnalyticsClient().createEvent("New Main");

        pinpointManager.getAnalyticsClient().recordEvent(event);
        pinpointManager.getAnalyticsClient().submitEvents();



        // Sets the rating prompt's thresholds: days since install, number of launches, and the
        // reminder interval in days after the user picks later. monitor counts this launch before
        // the condition check below decides whether to show the dialog.
        AppRate.with(this)
                .setInstallDays(2)
                .setLaunchTimes(3)
                .setRemindInterval(2)
                .setShowLaterButton(true)
                .setDebug(false)
                .setOnClickButtonListener(new OnClickButtonListener() { // callback listener.
                    @Override
                    public void onClickButton(int which) {
                        Log.d(MainActivity.class.getName(), Integer.toString(which));
                    }
                })
                .monitor();

// Show a dialog if meets conditions
        AppRate.showRateDialogIfMeetsConditions(this);

        try {
            // Each engagement event is sent inside its own try block, so an exception from the
            // library is logged and onCreate goes on.
            PayloadBuilder builder = new PayloadBuilder();
            builder.putAttrInt("user", 2)
                    .putAttrString("device", "android")
                    .putAttrDate("eventDate", new Date())
                    .putAttrString("eventName", "Test");

            MoEHelper.getInstance(this).trackEvent("new lotto screen", builder.build());
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("helloMoe",e.toString());
        }


        try {
            PayloadBuilder builder = new PayloadBuilder();
            builder.putAttrInt("user", 2)
                    .putAttrString("packageName", getPackageName());


            MoEHelper.getInstance(this).trackEvent("PackageName", builder.build());
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("helloMoe",e.toString());
        }



        // Opens this app's store listing: the market scheme when a store app is installed,
        // otherwise the web listing page for the same package id.
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = null;
                if(isPlayStoreAvailable(MainActivity.this))
                    url = "market://details?id=" + getPackageName();
                else
                    url = "https://play.google.com/store/apps/details?id=" + getPackageName();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }
        });

        // Lets the user pick a different region; changeYourLocation saves the choice and restarts
        // the screen.
        location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeYourLocation();
            }
        });



        refresh.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent refresh = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(refresh);
                finish();
            }
        });
        // The region is kept in its own private file named location, separate from the default
        // preferences where prices are stored.
        sharedPref = getApplicationContext().getSharedPreferences(
                "location", Context.MODE_PRIVATE);
        editor = sharedPref.edit();


        // Tab positions follow this order, but the selection listener compares label text, so
        // these seven strings must match its comparisons exactly.
        mBottomTab.addTab(mBottomTab.newTab().setText("SEARCH").setIcon(R.drawable.search_big));
        mBottomTab.addTab(mBottomTab.newTab().setText("RESULTS").setIcon(R.drawable.calen_thin));
        mBottomTab.addTab(mBottomTab.newTab().setText("HOT/COLD").setIcon(R.drawable.hot_numbers_icon));
        mBottomTab.addTab(mBottomTab.newTab().setText("PATTERNS").setIcon(R.drawable.pattern));
        mBottomTab.addTab(mBottomTab.newTab().setText("FAVORITES").setIcon(R.drawable.ic_star));
        mBottomTab.addTab(mBottomTab.newTab().setText("CHARTS").setIcon(R.drawable.rank_by_hit));
        mBottomTab.addTab(mBottomTab.newTab().setText("HOME").setIcon(R.drawable.home));
        mLlAdView.addView(Utils.getAdView(this));
        // Lists are created before the region check because getLotteryList can be called from that
        // check, and its callback writes into result lists.
        arrTicket = new ArrayList<>();
        arrTipsResult = new ArrayList<>();

        // The screen opens on the search list with the loading indicator animating until a Parse
        // game query hides it.
        mLvScannerGames.setVisibility(View.VISIBLE);
        avi.smoothToShow();
        lvHotCold.setVisibility(View.GONE);
        mLvLotteryResult.setVisibility(View.GONE);
        mlvTips.setVisibility(View.GONE);
        mLlMainMenu.setVisibility(View.GONE);
        lvFavorite.setVisibility(View.GONE);
        lvCharts.setVisibility(View.GONE);
        // With no stored region, a picker is shown and loading waits until OK is pressed; on later
        // launches the stored identifier is used right away.
        if (sharedPref.getString("user_app_location", null) == null) {
            new AlertDialog.Builder(this)
                    .setTitle("Select Your Location")
                    .setSingleChoiceItems(R.array.states_names, 0, null)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                            ListView lw = ((AlertDialog)dialog).getListView();
                            // setSingleChoiceItems pre-checks item 0, so pressing OK without
                            // touching the list picks the first entry.
                            Object checkedItem = lw.getAdapter().getItem(lw.getCheckedItemPosition());

                            // Each states_names entry must contain a hyphen before its short code.
                            // For example, "Name - XY" splits into " XY", loses its spaces and
                            // becomes "xy". An entry without a hyphen throws
                            // ArrayIndexOutOfBoundsException here.
                            String finalStateShort = checkedItem.toString().split("-")[1].replace(" ", "").toLowerCase();
                            Log.d("hellostate", finalStateShort);
                            MainActivity.this.packageSearch = "com.veltavio.lottochecker" + finalStateShort;
                            Log.d("hellostate", MainActivity.this.packageSearch);
                            // The identifier is stored so later launches skip the picker. apply
                            // writes to disk asynchronously, but it updates the in-memory
                            // preferences at once, so getParse can read the value back right away.
                            editor.putString("user_app_location",
                                    "com.veltavio.lottochecker" + finalStateShort);
                            editor.apply();
                            // Starts the chain: the XML download, then handleXMLResponce, then
                            // getParse, which reads the identifier just stored.
                            getLotteryList();

                            new TicketPojo().setTicketCost("All Scratcher");

                        }
                    })
                    .show();

        } else {
            // Location already chosen
            packageSearch = sharedPref.getString("user_app_location", null);
            // A region is already stored, so loading begins with the saved identifier and no
            // dialog is shown.
            getLotteryList();
            new TicketPojo().setTicketCost("All Scratcher");
            Log.d("hellostate", packageSearch);
        }

        // Looking up the advertising id blocks, so it runs on the AsyncTask thread pool; the id is
        // only logged, and the three listed Play services exceptions are caught and ignored.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try
                {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
                    String id = adInfo != null ? adInfo.getId() : null;
                    Log.d("adIdstuff", id);
                }
                catch (IOException e)
                {
                } catch (GooglePlayServicesRepairableException e) {
                } catch (GooglePlayServicesNotAvailableException e) {
                }
            }
        });

        arrLottertResult = new ArrayList<>();
        arrLottertResultParse = new ArrayList<>();
        String endingParam = getPackageName();
        // Takes the last two characters of this app's package name. For example, a package ending
        // in "ab" yields beginSearchParam followed by "ab".
        searchForScratchers = beginSearchParam + endingParam.substring(endingParam.length()-2);
            Log.d("helloAL", searchForScratchers);
            // Anonymous login user for Parse
            ParseAnonymousUtils.logIn(new LogInCallback() {
                @Override
                public void done(ParseUser user, ParseException e) {
                    if (e != null) {
                        Log.d("MyApp", "Anonymous login failed.");
                    } else {
                        Log.d("MyApp", "Anonymous user logged in."+ user.getUsername());
                        Constant.Username  = user.getUsername();
                    }
                }
            });


        // Fetches remote config in the background. Prices are stored and the video, more-apps and
        // play-online rows are wired only when the fetch succeeds; after a failure this callback
        // attaches no listeners to those rows.
        ParseConfig.getInBackground(new ConfigCallback() {
            @Override
            public void done(ParseConfig config, ParseException e) {
                if (e == null) {
                    String priceOne= config.getString("subscription_one");
                    String priceTwo= config.getString("subscription_two");

                    String showBackup = config.getString("show_backup");
                    String showBackupUrl = config.getString("show_backup_url");
                    // A capitalized "Yes" opens the backup URL in a browser right away; the check
                    // is case-sensitive, unlike the lower-case "yes" check for the backup site
                    // below.
                    if("Yes".equals(showBackup))
                    {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(showBackupUrl));
                        startActivity(i);
                    }


                    // The local priceOne and priceTwo, not the fields with the same names, carry
                    // these values into the default preferences under price_one and price_two.
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                            .putString("price_one", priceOne).putString("price_two", priceTwo).apply();

                    String videoUrl = config.getString("yt_video_url");
                    String appsUrl = config.getString("your_app_url");
                    String playOnlineUrl =  config.getString("play_online_url");

                    String showBackupWebsite = config.getString("show_backup_site");
                    String websiteUrl = config.getString("backup_site");



                    // The anonymous listeners capture the local URL strings, which are effectively
                    // final, so each click uses the value from this fetch.
                    mTvMoreApp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(appsUrl));
                            startActivity(i);
                        }
                    });

                    mTvVideo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String strUrl=videoUrl;

                            if (!strUrl.startsWith("http://") && !strUrl.startsWith("https://"))
                                strUrl = "http://" + strUrl;
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(strUrl));
                            startActivity(i);
                        }
                    });

                    playOnline.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(playOnlineUrl));
                            startActivity(i);
                        }
                    });

                    // A lower-case "yes" opens the in-app web view, with backup_site passed as the
                    // "website" extra.
                    if("yes".equals(showBackupWebsite))
                    {
                        Intent startWebActivity = new Intent(MainActivity.this, WebviewActivity.class);
                        startWebActivity.putExtra("website", websiteUrl);
                        startActivity(startWebActivity);
                    }

                } else {
                    Log.e("TAG", "Failed to fetch. Using Cached Config.");
                    // Falls back to the cached config, which is used only for the welcome message
                    // read below.
                    config = ParseConfig.getCurrentConfig();
                }

                // Get the message from config or fallback default config.
                String welcomeMessage = config.getString("welcomeMessage", "Welcome!");
                Log.d("TAG", String.format("Welcome Messsage From Config = %s", welcomeMessage));
            }
        });


        // Each branch shows one list and hides all the others. Matching is by tab text, so a label
        // that matches no branch leaves every view's visibility as it was.
        mBottomTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                if (tab.getText().toString().equals("SEARCH")) {
                    mLvScannerGames.setVisibility(View.VISIBLE);
                    lvpatterns.setVisibility(View.GONE);
                    mLvLotteryResult.setVisibility(View.GONE);
                    mlvTips.setVisibility(View.GONE);
                    mLlMainMenu.setVisibility(View.GONE);
                    lvHotCold.setVisibility(View.GONE);
                    lvFavorite.setVisibility(View.GONE);
                    lvCharts.setVisibility(View.GONE);
                } else if (tab.getText().toString().equals("RESULTS")) {
                    mLvLotteryResult.setVisibility(View.VISIBLE);
                    lvpatterns.setVisibility(View.GONE);
                    mLvScannerGames.setVisibility(View.GONE);
                    mlvTips.setVisibility(View.GONE);
                    mLlMainMenu.setVisibility(View.GONE);
                    lvHotCold.setVisibility(View.GONE);
                    lvFavorite.setVisibility(View.GONE);
                    lvCharts.setVisibility(View.GONE);
                } else if (tab.getText().toString().equals("HOT/COLD")) {
                    lvHotCold.setVisibility(View.VISIBLE);
                    lvpatterns.setVisibility(View.GONE);
                    mLvScannerGames.setVisibility(View.GONE);
                    mLvLotteryResult.setVisibility(View.GONE);
                    mLlMainMenu.setVisibility(View.GONE);
                    lvFavorite.setVisibility(View.GONE);
                    mlvTips.setVisibility(View.GONE);
                    lvCharts.setVisibility(View.GONE);

                } else if (tab.getText().toString().equals("FAVORITES")) {
                    lvFavorite.setVisibility(View.VISIBLE);
                    lvpatterns.setVisibility(View.GONE);
                    mLvLotteryResult.setVisibility(View.GONE);
                    mLvScannerGames.setVisibility(View.GONE);
                    mlvTips.setVisibility(View.GONE);
                    mLlMainMenu.setVisibility(View.GONE);
                    lvHotCold.setVisibility(View.GONE);
                    lvCharts.setVisibility(View.GONE);
                } else if (tab.getText().toString().equals("CHARTS")) {
                    lvCharts.setVisibility(View.VISIBLE);
                    lvpatterns.setVisibility(View.GONE);
                    mLvLotteryResult.setVisibility(View.GONE);
                    lvFavorite.setVisibility(View.GONE);
                    mLvScannerGames.setVisibility(View.GONE);
                    mlvTips.setVisibility(View.GONE);
                    mLlMainMenu.setVisibility(View.GONE);
                    lvHotCold.setVisibility(View.GONE);
                }
                else if (tab.getText().toString().equals("PATTERNS")) {
                    lvpatterns.setVisibility(View.VISIBLE);
                    mLvLotteryResult.setVisibility(View.GONE);
                    mLvScannerGames.setVisibility(View.GONE);
                    mlvTips.setVisibility(View.GONE);
                    mLlMainMenu.setVisibility(View.GONE);
                    lvHotCold.setVisibility(View.GONE);
                    lvFavorite.setVisibility(View.GONE);
                    lvCharts.setVisibility(View.GONE);
                } else if (tab.getText().toString().equals("HOME")) {
                    mLlMainMenu.setVisibility(View.VISIBLE);
                    lvpatterns.setVisibility(View.GONE);
                    lvCharts.setVisibility(View.GONE);
                    lvFavorite.setVisibility(View.GONE);
                    mLvLotteryResult.setVisibility(View.GONE);
                    mLvScannerGames.setVisibility(View.GONE);
                    mlvTips.setVisibility(View.GONE);
                    lvHotCold.setVisibility(View.GONE);
                }
            }

            // Reselecting or leaving a tab needs no work, because each selection sets the
            // visibility of every list.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // The menu's rate row uses the same store-or-web choice as the rate icon in the header.
        mTvRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = null;
                if(isPlayStoreAvailable(MainActivity.this))
                    url = "market://details?id=" + getPackageName();
                else
                    url = "https://play.google.com/store/apps/details?id=" + getPackageName();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);

            }
        });

        // Opens a chooser for apps that handle ACTION_SEND, prefilled with the support address and
        // a fixed subject; the MIME type string is passed exactly as written.
        mTvEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("plain/text");
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"helpdesk@support.example"});
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "I need some help with your app");
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
                startActivity(Intent.createChooser(emailIntent, "Send mail..."));

            }
        });

        // The suggestion row sends the same message as the help row, down to the subject line.
        mTvSuggestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("plain/text");
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"helpdesk@support.example"});
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "I need some help with your app");
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
                startActivity(Intent.createChooser(emailIntent, "Send mail..."));

            }
        });

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        sharedPref.edit();


        // Records a "Main" event whose Location attribute is this app's package name, not the
        // chosen region identifier.
        PayloadBuilder builder = new PayloadBuilder();
        builder.putAttrString("Location", getPackageName());
        MoEHelper.getInstance(MainActivity.this).trackEvent("Main", builder.build());

        // A second advertising id lookup, this time with the activity as context; like the first,
        // it only logs the id and ignores the listed exceptions.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try
                {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(MainActivity.this);
                    String id = adInfo != null ? adInfo.getId() : null;
                    Log.d("adidstuff", id);
                }
                catch (IOException e)
                {
                } catch (GooglePlayServicesRepairableException e) {
                } catch (GooglePlayServicesNotAvailableException e) {
                }
            }
        });

    }

    /**
     * Scans the installed packages for either store package name and stops at the first match. The
     * context is cast to Activity to reach the Application's PackageManager, so passing any other
     * Context throws ClassCastException.
     */
    public static boolean isPlayStoreAvailable (Context mContext) {
        boolean isAvailable = false;
        Activity activityCompat = (Activity) mContext;
        Application application = activityCompat.getApplication();
        PackageManager pm = application.getPackageManager();
        // The flag also lists packages that were removed but kept their data, so a store app in
        // that state still counts as available.
        List<PackageInfo> list = pm.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
        for (PackageInfo i : list) {
            if (i.packageName
                    .equals("com.google.market")
                    || i.packageName.equals("com.android.vending")) {
                isAvailable = true;
                break;
            }
        }
        return isAvailable;
    }

    /**
     * Reloads tips from the LotteryTips class. The list and adapter are cleared first, so a failed
     * query leaves the view empty instead of showing old rows.
     */
    private void getParseTips () {
        arrTipsResult.clear();
        mlvTips.setAdapter(null);
        ParseQuery<ParseObject> query = ParseQuery.getQuery("LotteryTips");
        query.findInBackground(new FindCallback<ParseObject>() {
            public void done(List<ParseObject> objects, ParseException e) {
                if (e == null) {
                    Log.d("score", "size: " + objects.size() + " scores");
                    // Each ParseObject is turned into JSON with Gson and read back through its
                    // estimatedData field; objects without that field are skipped, and a missing
                    // tipName, tipDescription or tipVideo becomes an empty string.
                    String data = new Gson().toJson(objects);
                    try {
                        JSONArray arrJsonResponse = new JSONArray(data);
                        for (int i = 0; i < arrJsonResponse.length(); i++) {
                            JSONObject objJsonResponse = arrJsonResponse.getJSONObject(i);
                            if (objJsonResponse.has("estimatedData")) {
                                JSONObject estimatedData = objJsonResponse.getJSONObject("estimatedData");
                                TipsPojo pojo = new TipsPojo();
                                if (estimatedData.has("tipName"))
                                    pojo.setTipName(estimatedData.getString("tipName"));
                                else
                                    pojo.setTipName("");

                                if (estimatedData.has("tipDescription"))
                                    pojo.setTipDescription(estimatedData.getString("tipDescription"));
                                else
                                    pojo.setTipDescription("");

                                if (estimatedData.has("tipVideo"))
                                    pojo.setTipVideo(estimatedData.getString("tipVideo"));
                                else
                                    pojo.setTipVideo("");
                                arrTipsResult.add(pojo);
                            }
                        }
                        // The adapter is set only if every row parses. A JSON error skips it, but
                        // the dialog is still dismissed below.
                        AdapterTipsResult adapter = new AdapterTipsResult(MainActivity.this, R.layout.row_tips, arrTipsResult);
                        mlvTips.setAdapter(adapter);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    if (dialog != null) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                } else {
                    if (dialog != null) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                    Log.d("score", "Error: " + e.getMessage());
                }
            }
        });
    }

    /**
     * Runs the same AppConfig query and matching as getParse, but takes the identifier as a
     * parameter, reads videoLink and videoTipsLink instead of channelLink and bulbSite, and binds
     * five adapters, leaving lvpatterns as it is.
     */
    private void getLottoParseResults (final String locationSearch) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("AppConfig");
        query.whereEqualTo("appIdentifier", locationSearch);
        Log.d("stuffstuff", locationSearch);
        query.findInBackground(new FindCallback<ParseObject>() {
            public void done(List<ParseObject> objects, ParseException e) {
                if (e == null) {
                    String gamesData = new Gson().toJson(objects);
                    try {
                        JSONArray arrJsonResponse = new JSONArray(gamesData);
                        // Only the first matching AppConfig row is used. With no rows, no adapter
                        // is set, but the loader is still hidden.
                        if (arrJsonResponse.length()>0)
                        {
                            JSONObject objJsonResponse = arrJsonResponse.getJSONObject(0);
                            if (objJsonResponse.has("estimatedData")) {
                                JSONObject estimatedData = objJsonResponse.getJSONObject("estimatedData");

                                if (estimatedData.has("videoLink"))
                                    Constant.videoLink = estimatedData.getString("videoLink");

                                if (estimatedData.has("videoTipsLink"))
                                    Constant.videoTipsLink = estimatedData.getString("videoTipsLink");
                                if (estimatedData.has(configForApp))
                                {
                                    JSONObject appConfiguration = estimatedData.getJSONObject(configForApp);
                                    // The games value is itself a JSON string, so it is parsed a
                                    // second time, by Gson, into the list of Parse game objects.
                                    String game = appConfiguration.getString("games");
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<List<LotteryResultsParsePojo>>() {
                                    }.getType();
                                    List<LotteryResultsParsePojo> list = gson.fromJson(game, type);
                                    arrLottertResultParse.addAll(list);
                                    Log.e("arrLottertResultParse", "size: " + arrLottertResultParse.size() + " scores");
                                    // For each Parse game, finds the first XML entry with the same
                                    // region, game id and game name, and stores that index as a
                                    // string; for example, a match at index 4 stores "4". Games
                                    // with no match get no position from this loop.
                                    for (int i = 0; i < arrLottertResultParse.size(); i++) {
                                        for (int j = 0; j < arrLottertResult.size(); j++) {

                                            LotteryResultsParsePojo pojoParseMain = arrLottertResultParse.get(i);
                                            LotteryResultsPojo pojoMain = arrLottertResult.get(j);
                                            Log.d("state_prov1", pojoParseMain.getRegion());
                                            Log.d("state_prov2", pojoMain.getStateprov_name());
                                            Log.d("state_prov3", pojoParseMain.getGameName());
                                            Log.d("state_prov4", pojoMain.getGame_name());



                                            if (pojoParseMain.getRegion().equals(pojoMain.getStateprov_name()) && pojoParseMain.getGameId().equals(pojoMain.getGame_id()) && pojoParseMain.getGameName().equals(pojoMain.getGame_name())) {
                                                arrLottertResultParse.get(i).setArrLottertResultPosition(j+"");
                                                break;
                                            }
                                        }
                                    }


                                }
                            }

                            // Every adapter receives the same list object, so the positions set
                            // above are visible from every tab.
                            AdapterFavoriteGames favoriteGames = new AdapterFavoriteGames(MainActivity.this, R.layout.row_lottery_game_favorites, arrLottertResultParse);
                            lvFavorite.setAdapter(favoriteGames);

                            AdapterHotColdList hotColdAdapter = new AdapterHotColdList(MainActivity.this, R.layout.row_lottery_hot_cold, arrLottertResultParse);
                            lvHotCold.setAdapter(hotColdAdapter);

                            AdapterScannerGamesResult scannerAdapter = new AdapterScannerGamesResult(MainActivity.this, R.layout.row_lottery_game_scanner, arrLottertResultParse);
                            mLvScannerGames.setAdapter(scannerAdapter);

                            AdapterLottoResultGames adapter = new AdapterLottoResultGames(MainActivity.this, R.layout.row_lottery_pass_four, arrLottertResultParse);
                            mLvLotteryResult.setAdapter(adapter);

                            AdapterGameCharts chartGames = new AdapterGameCharts(MainActivity.this, R.layout.row_lottery_chart, arrLottertResultParse);
                            lvCharts.setAdapter(chartGames);
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                    // The loader is hidden in both branches, so the spinner does not stay up after
                    // the query returns.
                    avi.smoothToHide();
                    loadingAnimation.setVisibility(View.GONE);
                } else {
                    avi.smoothToHide();
                    loadingAnimation.setVisibility(View.GONE);
                    Log.d("score", "Error: " + e.getMessage());
                }
            }
        });
    }

    /**
     * The same picker as on first launch, but after saving the choice it restarts the activity
     * instead of loading in place, so the new onCreate reads the new identifier from preferences.
     */
    public void changeYourLocation () {
        new AlertDialog.Builder(this)
                .setTitle("Select Your Location")
                .setSingleChoiceItems(R.array.states_names, 0, null)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        ListView lw = ((AlertDialog)dialog).getListView();
                        Object checkedItem = lw.getAdapter().getItem(lw.getCheckedItemPosition());

                        String finalStateShort = checkedItem.toString().split("-")[1].replace(" ", "").toLowerCase();
                        Log.d("hellostate", finalStateShort);
                        MainActivity.this.packageSearch = "com.veltavio.lottochecker" + finalStateShort;
                        Log.d("hellostate", MainActivity.this.packageSearch);
                        editor.putString("user_app_location",
                                "com.veltavio.lottochecker" + finalStateShort);
                        editor.apply();
                        // finish closes the current instance, so the back stack holds only the
                        // restarted screen.
                        Intent refresh = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(refresh);
                        finish();

                    }
                })
                .show();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Initializes PollFish on every resume, with the survey indicator at middle right.
     */
    @Override
    protected void onResume() {
        super.onResume();
        PollFish.ParamsBuilder paramsBuilders = new PollFish.ParamsBuilder(fishKey)
                .indicatorPosition(Position.MIDDLE_RIGHT).build();
        PollFish.initWith(this, paramsBuilders);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Reads the identifier from preferences rather than from packageSearch, so it must run after a
     * picker or an earlier launch has stored one. It queries AppConfig for rows whose
     * appIdentifier equals that value.
     */
    private void getParse () {
        String configToSearch = sharedPref.getString("user_app_location", null);
        ParseQuery<ParseObject> query = ParseQuery.getQuery("AppConfig");
        query.whereEqualTo("appIdentifier", configToSearch);
        Log.d("stuffstuff", configToSearch);
        query.findInBackground(new FindCallback<ParseObject>() {
            public void done(List<ParseObject> objects, ParseException e) {
                if (e == null) {
                    Log.d("score", "size: " + objects.size() + " scores");
                    String data = new Gson().toJson(objects);
                    try {
                        JSONArray arrJsonResponse = new JSONArray(data);
                        if (arrJsonResponse.length()>0)
                        {
                            JSONObject objJsonResponse = arrJsonResponse.getJSONObject(0);
                            if (objJsonResponse.has("estimatedData")) {
                                JSONObject estimatedData = objJsonResponse.getJSONObject("estimatedData");

                                // Here channelLink and bulbSite fill the same Constant fields that
                                // getLottoParseResults fills from videoLink and videoTipsLink.
                                if (estimatedData.has("channelLink"))
                                    Constant.videoLink = estimatedData.getString("channelLink");

                                if (estimatedData.has("bulbSite"))
                                    Constant.videoTipsLink = estimatedData.getString("bulbSite");
                                if (estimatedData.has("configForApp"))
                                {
                                    JSONObject appConfiguration = estimatedData.getJSONObject("configForApp");
                                    String game = appConfiguration.getString("games");
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<List<LotteryResultsParsePojo>>() {
                                    }.getType();
                                    List<LotteryResultsParsePojo> list = gson.fromJson(game, type);
                                    // The games are added to the shared list that every adapter
                                    // below reads.
                                    arrLottertResultParse.addAll(list);
                                    Log.e("arrLottertResultParse", "size: " + arrLottertResultParse.size() + " scores");
                                    for (int i = 0; i < arrLottertResultParse.size(); i++) {
                                        for (int j = 0; j < arrLottertResult.size(); j++) {

                                            LotteryResultsParsePojo pojoParseMain = arrLottertResultParse.get(i);
                                            LotteryResultsPojo pojoMain = arrLottertResult.get(j);

                                            // All three fields must be equal under String.equals.
                                            // Because of the break, the lowest matching XML index
                                            // wins. The two nested loops compare every Parse game
                                            // with XML entries until each finds its match.
                                            if (pojoParseMain.getRegion().equals(pojoMain.getStateprov_name()) && pojoParseMain.getGameId().equals(pojoMain.getGame_id()) && pojoParseMain.getGameName().equals(pojoMain.getGame_name())) {
                                                arrLottertResultParse.get(i).setArrLottertResultPosition(j+"");
                                                break;
                                            }
                                        }
                                    }


                                }
                            }


                            // Six adapters are built over the one shared list, one for each tab
                            // that shows games; only the HOME menu and the tips list use other
                            // data.
                            AdapterFavoriteGames favoriteGames = new AdapterFavoriteGames(MainActivity.this, R.layout.row_lottery_game_favorites, arrLottertResultParse);
                            lvFavorite.setAdapter(favoriteGames);

                            AdapterHotColdList hotColdAdapter = new AdapterHotColdList(MainActivity.this, R.layout.row_lottery_hot_cold, arrLottertResultParse);
                            lvHotCold.setAdapter(hotColdAdapter);

                            AdapterScannerGamesResult scannerAdapter = new AdapterScannerGamesResult(MainActivity.this, R.layout.row_lottery_game_scanner, arrLottertResultParse);
                            mLvScannerGames.setAdapter(scannerAdapter);

                            AdapterLottoResultGames adapter = new AdapterLottoResultGames(MainActivity.this, R.layout.row_lottery_pass_four, arrLottertResultParse);
                            mLvLotteryResult.setAdapter(adapter);

                            AdapterGameCharts chartGames = new AdapterGameCharts(MainActivity.this, R.layout.row_lottery_chart, arrLottertResultParse);
                            lvCharts.setAdapter(chartGames);

                            AdapterPatternsList patternsList = new AdapterPatternsList(MainActivity.this, R.layout.row_lottery_patterns, arrLottertResultParse);
                            lvpatterns.setAdapter(patternsList);

                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    // The dialog is dismissed and the loader hidden on success, after a JSON error
                    // and in the error branch alike.
                    if (dialog != null) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                    avi.smoothToHide();
                    loadingAnimation.setVisibility(View.GONE);
                } else {
                    if (dialog != null) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                    avi.smoothToHide();
                    loadingAnimation.setVisibility(View.GONE);
                    Log.d("score", "Error: " + e.getMessage());
                }
            }
        });
    }

    /**
     * Requests the results feed and hands the body to handleXMLResponce whatever the outcome; the
     * exception argument is not checked.
     */
    private void getLotteryList() {
        ServerConnection.sendHttpGetRequest(this, "https://www.lotterynumbersxml.com/lotterydata/user@mail.example/YOUR_API_KEY/lottery.xml", new OnRequestComplete() {
            @Override
            public void onRequestComplete(Exception exp, String result) {
                handleXMLResponce(result);

            }
        });
    }

    /**
     * Parses the feed into arrLottertResult: each allgames element holds StateProv elements with
     * stateprov_name and stateprov_id attributes, and each of those holds game elements whose
     * attributes and child values fill one LotteryResultsPojo.
     */
    private void handleXMLResponce(String result) {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        Log.d("stateprove", String.valueOf(result));
        try {
            DocumentBuilder db = dbf.newDocumentBuilder();
            InputSource is = new InputSource();
            // A null body becomes an empty string, which the parser rejects with SAXException, so
            // that case ends in the catch below with the retry toast.
            is.setCharacterStream(new StringReader(result == null ? "" : result));
            Document doc = db.parse(is);
            // The list is cleared only after a successful parse, so a malformed body leaves the
            // previous results in place.
            arrLottertResult.clear();
            if (doc != null) {
                NodeList nodeList = doc.getElementsByTagName(ALL_GAMES);
                for (int i = 0; i < nodeList.getLength(); i++) {
                    Element fstElmnt = (Element) nodeList.item(i);

                    NodeList nlStateProv = fstElmnt.getElementsByTagName(STATEPROV);

                    for (int J = 0; J < nlStateProv.getLength(); J++) {
                        Element stateProv = (Element) nlStateProv.item(J);
                        Log.v("ATTRs", "ATTRs: " + stateProv.getAttribute("stateprov_name"));
                        String stateprov_name = stateProv.getAttribute("stateprov_name");
                        String stateprov_id = stateProv.getAttribute("stateprov_id");


                        NodeList nldraw = stateProv.getElementsByTagName(DRAW);

                        for (int K = 0; K < nldraw.getLength(); K++) {
                            Element edraw = (Element) nldraw.item(K);
                            String gameID = edraw.getAttribute("game_id");
                            String gameName = edraw.getAttribute("game_name");
                            // Draw numbers, jackpot and both dates are read as child values of the
                            // game element through Utils.getValue.
                            String draw_results = Utils.getValue(edraw, "lastdraw_numbers");
                            String next_jackpot = Utils.getValue(edraw, "jackpot");
                            String nextdraw_date = Utils.getValue(edraw, "nextdraw_date");
                            String lastdraw_date = Utils.getValue(edraw, "lastdraw_date");

                            LotteryResultsPojo lottryPojo = new LotteryResultsPojo();
                            lottryPojo.game_id = gameID;
                            lottryPojo.game_name = gameName;
                            lottryPojo.draw_results = draw_results;
                            lottryPojo.next_draw_date = nextdraw_date;
                            lottryPojo.next_jackpot = next_jackpot;
                            lottryPojo.draw_date = lastdraw_date;
                            lottryPojo.stateprov_id = stateprov_id;
                            lottryPojo.stateprov_name = stateprov_name;
                            arrLottertResult.add(lottryPojo);

                        }
                    }
                    // getParse starts after the games of each allgames element have been
                    // collected; with a single allgames element it runs once, after the whole list
                    // is built.
                    getParse();
                    Log.e("arrLottertResult", "size: " + arrLottertResult.size());

                    if (dialog != null) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }

        } catch (ParserConfigurationException e) {
            Log.e("Error: ", e.getMessage());
        } catch (SAXException e) {
            Log.e("Error: ", e.getMessage());
            Toast.makeText(this, getResources().getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
            avi.smoothToHide();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (IOException e) {
            Log.e("Error: ", e.getMessage());
        }
    }

    /**
     * JSON version of the results handler. Each array element's "results" string is a JSON list of
     * LotteryResultsPojo added to arrLottertResult, and getParse runs afterwards even when the
     * input was empty or could not be parsed.
     */
    private void handleResponce(String result) {
        arrLottertResult.clear();
        if (!Utils.isStringNull(result))
        {
            try {
                JSONArray arrJsonResponse = new JSONArray(result);
                for (int i = 0; i < arrJsonResponse.length(); i++) {
                    JSONObject objJsonResponse = arrJsonResponse.getJSONObject(i);
                    if (objJsonResponse.has("results")) {
                        String strResults = objJsonResponse.getString("results");
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<LotteryResultsPojo>>() {
                        }.getType();
                        List<LotteryResultsPojo> list = gson.fromJson(strResults, type);
                        arrLottertResult.addAll(list);
                    }
                }
            } catch (Exception e) {
                // A parsing error keeps any entries added before it and dismisses the dialog;
                // getParse below still runs with those entries.
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                e.printStackTrace();
            }

        }
        getParse();
        Log.e("arrLottertResult", "size: " + arrLottertResult.size());
    }

    /**
     * In-app message callbacks required by the base activity; they do no work, and both boolean
     * ones return false.
     */
    @Override
    public void onInAppShown(InAppMessage message) {

    }

    @Override
    public boolean showInAppMessage(InAppMessage message) {
        return false;
    }

    @Override
    public void onInAppClosed(InAppMessage message) {

    }

    @Override
    public boolean onInAppClick(@Nullable String screenName, @Nullable Bundle extras, @Nullable Uri deepLinkUri) {
        return false;
    }
}
