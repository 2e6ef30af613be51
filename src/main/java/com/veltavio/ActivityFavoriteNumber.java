/*
 * Lets a user enter favorite ticket numbers for one game, stores each entry as a Parse
 * "FavoriteNumbers" row, and routes to a list or result screen. onResume reads the game id, game
 * name and a number template from the Intent, then builds a grid of empty slots sized to that
 * template. Unless isAddMore is set, it queries Parse: found rows open ActivityListFavoriteNumber,
 * or ActivityTicketCheckerResult when isAddMoreAgain is set, and no rows shows the info panel. The
 * search button checks that every slot is filled, saves the joined entry, then queries again. The
 * shared dialog field holds whichever progress dialog was shown last.
 */
package com.veltavio;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.moe.pushlibrary.MoEHelper;
import com.moe.pushlibrary.PayloadBuilder;
import com.moengage.inapp.InAppMessage;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.SaveCallback;
import com.pollfish.constants.Position;
import com.pollfish.main.PollFish;
import com.veltavio.Adapter.AdapterTicketNumber;
import com.veltavio.Model.TicketSearchResultPojo;
import com.veltavio.helper.Constant;
import com.veltavio.helper.DialogAlert;
import com.veltavio.helper.Utils;

import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class ActivityFavoriteNumber extends BasedActivity implements View.OnClickListener {
    @InjectView(R.id.backButtonIV)
    ImageView mIvBack;
    @InjectView(R.id.headerTitle)
    TextView mTvTitle;
    @InjectView(R.id.btnSearch)
    Button mBtnSearch;

    @InjectView(R.id.gvTicketNuber)
    GridView mGvTicketNuber;
    @InjectView(R.id.adView)
    LinearLayout mLlAdView;

    /**
     * arrTicketNumber holds one string per grid slot, blanked in onResume and filled through the
     * adapter. arrFavoriteNumber is appended to only by getFavoriteNumber.
     */
    private ArrayList<String> arrTicketNumber, arrFavoriteNumber;
    /**
     * The raw "number" extra, kept so it can be passed on to the list screen.
     */
    private String strTicketNumber;
    @InjectView(R.id.rlMain)
    RelativeLayout mRlMain;
    private InterstitialAd mInterstitial;


    /**
     * Static, so it is shared across instances; the search click clears it before each save.
     */
    public static ArrayList<TicketSearchResultPojo> arrPastResult;
    public static ActivityFavoriteNumber instance = null;
    private ProgressDialog dialog;
    private String strGameId = "";
    @InjectView(R.id.rlFavoriteInfo)
    RelativeLayout mRlFavoriteInfo;
    @InjectView(R.id.llNumber)
    LinearLayout mLlNumber;
    @InjectView(R.id.btnEnterNumber)
    Button mBtnEnterNumber;
    @InjectView(R.id.tvEnterNumber_GameName)
    TextView mTvEnterNumber_GameName;
    private String strGameName = "";
    private String day = "", month = "", year = "";
    private String strEnterNumber = "";
    private String strBall = "";
    private String fishKey = "YOUR_POLLFISH_API_KEY";



    /**
     * Each construction overwrites the static instance, so getInstance returns the most recently
     * constructed activity.
     */
    public ActivityFavoriteNumber() {
        instance = this;
    }

    /**
     * Builds an instance directly only when none has been constructed yet.
     */
    public static synchronized ActivityFavoriteNumber getInstance() {
        if (instance == null) {
            instance = new ActivityFavoriteNumber();
        }
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_favorite_number);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // Must run after setContentView and before the listeners below, or the injected view
        // fields are still null.
        ButterKnife.inject(this);
        mTvTitle.setText(R.string.favorite_numbers);
        mIvBack.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);
        mBtnEnterNumber.setOnClickListener(this);
        // onResume replaces arrTicketNumber when a "number" extra is present, so this empty list
        // only survives when there is none.
        arrPastResult = new ArrayList<>();
        arrTicketNumber = new ArrayList<>();
        arrFavoriteNumber = new ArrayList<>();

        mLlAdView.addView(Utils.getAdView(this));
        mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        AdRequest adRequest1 = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        mInterstitial.loadAd(adRequest1);

        PayloadBuilder builder = new PayloadBuilder();      // For logging attributes
        builder.putAttrString("Location", getPackageName());
        // Records a "Favorite" event whose single attribute is the app's package name.
        MoEHelper.getInstance(this).trackEvent("Favorite",builder.build());

    }

    /**
     * Stops at the first blank slot, shows the alert and returns false; an empty list passes. For
     * example, slots ["12", "", "7"] fail at index 1.
     */
    public boolean checkValidation() {
        for (int i = 0; i < arrTicketNumber.size(); i++) {
            if (arrTicketNumber.get(i).equals("")) {
                DialogAlert.show_dailog(this, getResources().getString(R.string.please_enter_number));
                return false;
            }
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Order matters: validate, check connectivity, clear old results, join the slots into
            // strEnterNumber, then save. When offline, this method does nothing further.
            case R.id.btnSearch:
                Utils.hideKeyboard(this);
                if (checkValidation()) {
                    if (Utils.isConnectingToInternet(this)) {
                        arrPastResult.clear();
                        strEnterNumber = Utils.getStringFromList(arrTicketNumber);
                        getAddFavoriteNumber();
                    }
                }
                break;
            // Swaps the info panel for the entry grid.
            case R.id.btnEnterNumber:
                mLlNumber.setVisibility(View.VISIBLE);
                mRlFavoriteInfo.setVisibility(View.GONE);
                break;

            case R.id.backButtonIV:
                onBackPressed();
                break;
        }
    }

    /**
     * Each call creates a new row keyed by user name and game id, so saving the same numbers twice
     * gives two rows.
     */
    private void getAddFavoriteNumber() {
        dialog = ProgressDialog.show(this, null, getResources().getString(R.string.please_wait));
        ParseObject favorite = new ParseObject("FavoriteNumbers");
        favorite.put("user_name", Constant.Username);
        favorite.put("game_id", strGameId);
        favorite.put("favorite_number", strEnterNumber);

        favorite.saveInBackground(new SaveCallback() {
            // Runs whether or not the save failed; a failure is shown. It clears isAddMore and then
            // re-queries, so the next screen reflects the stored rows.
            public void done(ParseException e) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (e != null) {
                    Toast.makeText(ActivityFavoriteNumber.this, getResources().getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                }
                isAddMore = false;
                getParse();
            }
        });
    }

    /**
     * Fetches every row for the current user and game. It serializes the result with Gson and
     * reads each object's "estimatedData" to join the favorite_number values with commas: rows "1
     * 2 3" and "4 5 6" give "1 2 3,4 5 6".
     */
    private void getParse() {
        // Overwrites the shared dialog field; the callback below dismisses this one.
        dialog = ProgressDialog.show(this, null, getResources().getString(R.string.please_wait));
        ParseQuery<ParseObject> query = ParseQuery.getQuery("FavoriteNumbers");
        query.whereEqualTo("user_name", Constant.Username);
        query.whereEqualTo("game_id", strGameId);
        query.findInBackground(new FindCallback<ParseObject>() {
            public void done(List<ParseObject> objects, com.parse.ParseException e) {
                if (e == null) {
                    Log.d("score", "res: " + new Gson().toJson(objects));
                    String data = new Gson().toJson(objects);
                    try {
                        String favNumber = "";
                        JSONObject objJsonResponse;
                        JSONArray arrJsonResponse = new JSONArray(data);
                        for (int i = 0; i < arrJsonResponse.length(); i++) {
                            objJsonResponse = arrJsonResponse.getJSONObject(i);
                            // Objects without estimatedData, or without a favorite_number inside
                            // it, add nothing to the joined string.
                            if (objJsonResponse.has("estimatedData")) {
                                JSONObject estimatedData = objJsonResponse.getJSONObject("estimatedData");
                                if (estimatedData.has("favorite_number"))
                                    if (favNumber.equals(""))
                                        favNumber = estimatedData.getString("favorite_number");
                                    else
                                        favNumber = favNumber + "," + estimatedData.getString("favorite_number");
                            }

                        }

                        // The row count chooses the route, not the joined string, so rows that
                        // lack favorite_number still navigate.
                        if (objects.size() > 0) {
                            if (isAddMoreAgain) {
                                Calendar c = Calendar.getInstance();
                                day = "" + c.get(Calendar.DAY_OF_MONTH);
                                // Calendar.MONTH counts from zero, hence the +1. Single digits are
                                // padded so selectdate is always yyyyMMdd: the fifth day of the
                                // third month ends in "0305".
                                month = String.valueOf(c.get(Calendar.MONTH) + 1);
                                year = "" + c.get(Calendar.YEAR);
                                if (month.length() == 1) {
                                    month = "0" + month;
                                }
                                if (day.length() == 1) {
                                    day = ("0" + day);
                                }

                                Intent intent = new Intent(ActivityFavoriteNumber.this, ActivityTicketCheckerResult.class);
                                // The result screen gets the numbers just joined from the slots,
                                // not the stored favorites.
                                intent.putExtra("ticketNumber", strEnterNumber);
                                intent.putExtra("ball", strBall);
                                intent.putExtra("gameid", strGameId);
                                intent.putExtra("selectdate", year + month + day);
                                startActivity(intent);
                            } else {

                                Intent intent = new Intent(ActivityFavoriteNumber.this, ActivityListFavoriteNumber.class);
                                // The list screen gets the original template string plus all
                                // stored favorites.
                                intent.putExtra("ticketNumber", strTicketNumber);
                                intent.putExtra("ball", strBall);
                                intent.putExtra("favoriteNumber", favNumber);
                                intent.putExtra("gameid", strGameId);
                                intent.putExtra("gamename", strGameName);
                                startActivity(intent);
                            }
                        } else {
                            // No stored favorites for this game: the info panel invites the user
                            // to enter some.
                            mLlNumber.setVisibility(View.GONE);
                            mRlFavoriteInfo.setVisibility(View.VISIBLE);
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    Log.e("score", "Error: " + e.getMessage());
                }
                // The dialog is dismissed on both the success and error paths; failures while
                // dismissing are caught and logged.
                try {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
    }


    /**
     * Each of the four in-app message hooks does nothing; the two that return a boolean return
     * false.
     */
    @Override
    public boolean showInAppMessage(InAppMessage inAppMessage) {
        return false;
    }

    @Override
    public void onInAppClosed(InAppMessage inAppMessage) {

    }

    @Override
    public void onInAppShown(InAppMessage inAppMessage) {

    }

    @Override
    public boolean onInAppClick(@Nullable String s, @Nullable Bundle bundle, @Nullable Uri uri) {
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * With a loaded interstitial, leaving waits for the ad to close or fail. It then finishes when
     * started with a "type" extra, otherwise it goes home. Without a loaded ad, it always goes
     * home, whatever the extras.
     */
    @Override
    public void onBackPressed() {
        if (mInterstitial.isLoaded()) {
            mInterstitial.show();
            // The listener is attached after show() is called and replaces any earlier listener.
            mInterstitial.setAdListener(new AdListener() {
                public void onAdClosed() {
                    super.onAdClosed();
                    if (getIntent().hasExtra("type")) {
                        finish();
                    } else {
                        Utils.redirectToHome(ActivityFavoriteNumber.this);
                    }
                }

                // A load failure takes the same exit route as closing the ad.
                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    if (getIntent().hasExtra("type")) {
                        finish();
                    } else {
                        Utils.redirectToHome(ActivityFavoriteNumber.this);
                    }
                }
            });
        } else {
            Utils.redirectToHome(this);
        }
    }

    /**
     * isAddMore makes onResume show the info panel instead of querying; the save callback resets
     * it. isAddMoreAgain sends the found-rows case to the result checker. isFinish makes onResume
     * leave the screen right away.
     */
    public boolean isAddMore = false;
    public boolean isAddMoreAgain = false;
    public boolean isFinish = false;


    @Override
    protected void onResume() {
        super.onResume();
        // When finishing, the Intent is not read and Pollfish is not set up.
        if (isFinish) {
            if (getIntent().hasExtra("type")) {
                finish();
            } else {
                Utils.redirectToHome(ActivityFavoriteNumber.this);
            }
        } else {
            if (getIntent().hasExtra("gameid")) {
                strGameId = getIntent().getStringExtra("gameid");
            }
            if (getIntent().hasExtra("gamename")) {
                strGameName = getIntent().getStringExtra("gamename");
                mTvEnterNumber_GameName.setText(String.format(getResources().getString(R.string.enter_your_number_know_win), strGameName));
            }
            // The template string only decides how many slots exist: it is split on " - " when
            // present, else on spaces, and every slot is then blanked.
            if (getIntent().hasExtra("number")) {
                strTicketNumber = getIntent().getStringExtra("number");
                String number = getIntent().getStringExtra("number");
                if (number.contains(" - ")) {
                    arrTicketNumber = Utils.getListFromStringSpacewithdash(number);
                } else {
                    arrTicketNumber = Utils.getListFromStringSpace(number);
                }
                // A "ball" extra must come with "number", since it is lowercased without a null
                // check. Any value containing "ball" adds one more slot and is passed on as
                // strBall.
                if (getIntent().getStringExtra("ball").toLowerCase().contains("ball")) {
                    arrTicketNumber.add("");
                    strBall = getIntent().getStringExtra("ball").toLowerCase();
                }
                for (int i = 0; i < arrTicketNumber.size(); i++) {
                    arrTicketNumber.set(i, "");
                }
                // Below four slots, the column count matches the slot count so the row is not
                // padded. From four up, the layout's own column setting applies.
                if (arrTicketNumber.size() < 4)
                    mGvTicketNuber.setNumColumns(arrTicketNumber.size());

                AdapterTicketNumber adapterTicketNumber = new AdapterTicketNumber(this, R.layout.row_ticket_textview, arrTicketNumber, strBall);
                mGvTicketNuber.setAdapter(adapterTicketNumber);

                // Rows are ceil(n / 4) with four columns once n exceeds 4, else one row of n. For
                // n = 6 that gives a grid two cells high and four wide; for n = 3, one high and
                // three wide.
                int count = 1;
                int countrow = 4;
                if (arrTicketNumber.size() > 4) {
                    count = (int) Math.ceil(arrTicketNumber.size() / 4.0);
                } else {
                    countrow = arrTicketNumber.size();
                }
                ViewGroup.LayoutParams layoutParams = mGvTicketNuber.getLayoutParams();
                LayoutInflater inflator = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                // One cell is inflated only to measure it; both grid dimensions are multiples of
                // that cell's size.
                View view = inflator.inflate(R.layout.row_ticket_textview, null);
                layoutParams.width = Utils.getViewWidth(view) * countrow;
                layoutParams.height = Utils.getViewHeight(view) * count;
                mGvTicketNuber.setLayoutParams(layoutParams);
            }
            // Either branch hides both panels first. Only the query path can reveal the info panel
            // afterwards, or leave the screen.
            if (isAddMore) {
                mLlNumber.setVisibility(View.GONE);
                mRlFavoriteInfo.setVisibility(View.VISIBLE);
            } else {
                mLlNumber.setVisibility(View.GONE);
                mRlFavoriteInfo.setVisibility(View.GONE);
                getParse();
            }
            // Pollfish is set up again on every resume that does not finish the screen.
            PollFish.ParamsBuilder paramsBuilders = new PollFish.ParamsBuilder(fishKey)
                    .indicatorPosition(Position.MIDDLE_RIGHT).build();

            PollFish.initWith(this, paramsBuilders);
        }
    }

    /**
     * Downloads an XML document from the first URL argument and collects the trimmed text of every
     * quickpick_comb element found under REQUEST_QUICK_PICK/quickpick_combs into
     * arrFavoriteNumber.
     */
    class getFavoriteNumber extends AsyncTask<String, String, String> {


        /**
         * Written on the background thread and read in onPostExecute; it stays null when the
         * download or parse fails.
         */
        Document doc;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Uses the same dialog field as the Parse calls, so it replaces whichever dialog was
            // stored there.
            dialog = ProgressDialog.show(ActivityFavoriteNumber.this, null, getResources().getString(R.string.please_wait));
        }


        // Fetch and parse the XML document in background thread
        @Override
        protected String doInBackground(String... f_url) {


            try {

                URL url = new URL(f_url[0]);
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                // Entity references are left unexpanded in the parsed tree.
                dbf.setExpandEntityReferences(false);
                DocumentBuilder db = dbf.newDocumentBuilder();
                doc = db.parse(new InputSource(url.openStream()));
                doc.getDocumentElement().normalize();


            } catch (Exception e) {
                e.printStackTrace();

            }

            // The result is always null; success or failure is carried by doc instead.
            return null;
        }

        // After completing background task Dismiss the progress dialog


        protected void onPostExecute(String file_url) {

            // The node list is only built when doc is non-null, so the loop below is guarded by
            // the same check.
            NodeList nodeList = null;
            if (doc != null) {
                nodeList = doc.getElementsByTagName("REQUEST_QUICK_PICK");
            }

            if (doc != null)

                for (int i = 0; i < nodeList.getLength(); i++)


                {
                    Element fstElmnt = (Element) nodeList.item(i);
                    NodeList nl = fstElmnt.getElementsByTagName("quickpick_combs");


                    // Only direct children named quickpick_comb count. Matches are appended
                    // without clearing the list first, so repeated runs add to earlier results.
                    for (int J = 0; J < nl.getLength(); J++) {
                        Node node1 = nl.item(J);
                        NodeList childList1 = node1.getChildNodes();
                        for (int j = 0; j < childList1.getLength(); j++) {
                            if ("quickpick_comb".equals(childList1.item(j).getNodeName())) {

                                arrFavoriteNumber.add(childList1.item(j).getTextContent().trim());
                            }


                        }

                    }
                }

            else {

                // A failed download or parse only shows this toast; arrFavoriteNumber is left
                // unchanged.
                Toast.makeText(ActivityFavoriteNumber.this, getResources().getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
            }


            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }


        }
    }
}
