/*
 * Lets the user choose a draw date, enter the numbers of one ticket, and ask a remote XML service
 * whether that ticket won. The numbers can come from the grid, from a spoken number
 * (ActivitySpeakHint leaves it in Constant.UserSpokenNumber, which onResume picks up) or from
 * strOCRNumber. onCreate sizes the entry grid from the "number" extra, and onClick validates the
 * input before calling getDid_I_Win. getDid_I_Win builds the date parts and sends a GET request,
 * and its callback hands the reply to handleXMLResponce. That method either opens
 * ActivityTicketCheckerResult or swaps in the no-results panel. The static flags isResultMatch and
 * isBack carry that panel state and the Try Again exit between these steps and across instances.
 */
package com.veltavio;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import com.moe.pushlibrary.MoEHelper;
import com.moe.pushlibrary.PayloadBuilder;
import com.parse.ParseObject;
import com.pollfish.constants.Position;
import com.pollfish.main.PollFish;
import com.veltavio.Adapter.AdapterTicketNumber;
import com.veltavio.Model.TicketSearchResultPojo;
import com.veltavio.helper.Constant;
import com.veltavio.helper.CustomDatePickerDialog;
import com.veltavio.helper.DialogAlert;
import com.veltavio.helper.OnDateSelect;
import com.veltavio.helper.OnRequestComplete;
import com.veltavio.helper.ServerConnection;
import com.veltavio.helper.Utils;

import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Implements View.OnClickListener so that a single onClick switch, keyed on view id, serves the
 * back arrow, search, date field, arrow, speak and Try Again views.
 */
public class ActivityTicketChecker extends AppCompatActivity implements View.OnClickListener {

    @InjectView(R.id.backButtonIV)
    ImageView mIvBack;
    @InjectView(R.id.headerTitle)
    TextView mTvTitle;
    @InjectView(R.id.llResults)
    LinearLayout mLlResults;
    @InjectView(R.id.llNoResults)
    LinearLayout mLlNoResults;
    @InjectView(R.id.btnTryAgain)
    Button mBtnTryAgain;
    @InjectView(R.id.btnSearch)
    Button mBtnSearch;
    @InjectView(R.id.tvSelectDate)
    TextView mTvSelectDate;
    @InjectView(R.id.imgArrow)
    ImageView mImgArrow;
    @InjectView(R.id.rlMain)
    RelativeLayout mRlMain;
    @InjectView(R.id.gvTicketNuber)
    GridView mGvTicketNuber;
    @InjectView(R.id.btnSpeakNumber)
    Button mBtnSpeakNumber;
    // ActivityTicketCheckerCamera puts the scanned numbers here.
    protected String strOCRNumber = "";
    /**
     * selectedDate has to be in yyyyMMdd form, because getDid_I_Win parses it with that pattern.
     * day, month and year keep whatever the last successful derivation produced.
     */
    private String selectedDate = "", strGameId = "", day = "", month = "", year = "";
    private ProgressDialog dialog;
    /**
     * isResultMatch is false only while the no-results panel is showing. isBack, once set, makes
     * any instance that resumes finish.
     */
    public static boolean isBack = false, isResultMatch = true;
    /**
     * Points to the most recently constructed activity, because the constructor overwrites it
     * every time.
     */
    public static ActivityTicketChecker instance = null;
    /**
     * Static list, replaced in onCreate and emptied before each search of typed numbers.
     */
    public static ArrayList<TicketSearchResultPojo> arrPastResult;
    /**
     * One entry per number the game asks for, plus one for the bonus ball. checkValidation treats
     * any empty entry as a missing number.
     */
    private ArrayList<String> arrTicketNumber;
    private SharedPreferences sharedPref;
    private SharedPreferences.Editor editor;
    private InterstitialAd mInterstitial;
    private LinearLayout mLlAdView;
    /**
     * ticketNumber holds the dash-joined numbers sent as set0. strBall is the lower-cased "ball"
     * extra, passed to the grid adapter and to the result screen.
     */
    private String ticketNumber = "", strBall = "";
    /**
     * API key passed to the PollFish survey library each time onResume runs.
     */
    private String fishKey = "POLLFISH_API_KEY";

    /**
     * Stores this instance in the static field, so getInstance returns it.
     */
    public ActivityTicketChecker() {
        instance = this;
    }

    /**
     * Returns the last constructed activity. Only when none has been built yet does it create one
     * with the plain constructor.
     */
    public static synchronized ActivityTicketChecker getInstance() {
        if (instance == null) {
            instance = new ActivityTicketChecker();
        }
        return instance;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_checker_two);


        // Turns off every StrictMode thread check for the main thread, so nothing done on that
        // thread is flagged or stopped by the policy.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        ButterKnife.inject(this);
        mTvTitle.setText(getResources().getString(R.string.ticket_checker));
        mIvBack.setOnClickListener(this);
        mTvSelectDate.setOnClickListener(this);
        mImgArrow.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);
        mBtnSpeakNumber.setOnClickListener(this);

        // Clears any spoken number left from earlier, so the first onResume does not search with
        // it.
        Constant.UserSpokenNumber = "";
        // Both flags are static: a new screen must not start with what Try Again or a no-results
        // search left behind (it would finish at once, or its back arrow would do nothing once).
        isBack = false;
        isResultMatch = true;
        mRlMain.setVisibility(View.VISIBLE);
        // Without a "number" extra the grid list stays empty. checkValidation then passes, because
        // its loop runs zero times.
        arrPastResult = new ArrayList<>();
        arrTicketNumber = new ArrayList<>();

        mLlAdView = findViewById(R.id.adView);
        // Adds the banner built by Utils into the adView placeholder.
        mLlAdView.addView(Utils.getAdView(this));

// Create the interstitial.
        mInterstitial = new InterstitialAd(this);
        // The interstitial starts loading here so onBackPressed can show it if it has finished
        // loading by then. If it has not, back goes straight home.
        mInterstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

// Create ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

// Begin loading your interstitial.
        mInterstitial.loadAd(adRequest);


        // "email_shown" is written to the default preferences by registerEmail()
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        sharedPref.getString("premium_user", "unknown");

        // The registration dialog appears on every launch until either of its buttons, or a
        // non-blank email, stores "email_shown".
        if (sharedPref.getString("email_shown", null) == null) {
            registerEmail();
        }

        // The game id becomes the game parameter of the request. Without the extra it stays empty.
        if (getIntent().hasExtra("gameid")) {
            strGameId = getIntent().getStringExtra("gameid");
        }

        if (getIntent().hasExtra("number")) {

            // A value like "1 - 2 - 3" goes through the dash-aware splitter, while "1 2 3" goes
            // through the space splitter.
            if (getIntent().getStringExtra("number").contains(" - ")) {
                arrTicketNumber = Utils.getListFromStringSpacewithdash(getIntent().getStringExtra("number"));
            } else {
                arrTicketNumber = Utils.getListFromStringSpace(getIntent().getStringExtra("number"));
            }
            // A "number" extra must come with a "ball" extra, because toLowerCase is called on it
            // directly. When that extra contains "ball", one more slot is added for the bonus
            // number.
            if (getIntent().getStringExtra("ball").toLowerCase().contains("ball")) {
                arrTicketNumber.add("");
                strBall = getIntent().getStringExtra("ball").toLowerCase();
            }
            // Only the number of slots from the extra is kept. Every value is blanked so the user
            // has to enter each one.
            for (int i = 0; i < arrTicketNumber.size(); i++) {
                arrTicketNumber.set(i, "");
            }

            // count ends up as the number of grid rows and countrow as the number of columns.
            int count = 1, countrow = 4;
            // With fewer than four slots the columns shrink to fit. For 3 slots that gives 3
            // columns, countrow 3 and count 1.
            if (arrTicketNumber.size() < 4) {
                mGvTicketNuber.setNumColumns(arrTicketNumber.size());
            }
            AdapterTicketNumber adapterTicketNumber = new AdapterTicketNumber(ActivityTicketChecker.this, R.layout.row_ticket_textview, arrTicketNumber, strBall);
            mGvTicketNuber.setAdapter(adapterTicketNumber);
            // Rows are ceil(size / 4.0). Seven slots give 2 rows of 4 columns, and five slots also
            // give 2 rows. Exactly four slots give 1 row with countrow left at 4.
            if (arrTicketNumber.size() > 4) {
                count = (int) Math.ceil(arrTicketNumber.size() / 4.0);
            } else {
                countrow = arrTicketNumber.size();
            }

            ViewGroup.LayoutParams layoutParams = mGvTicketNuber.getLayoutParams();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflates one row only to measure it, so the grid size is that item's width times the
            // columns and its height times the rows.
            View gridViewItemView = inflater.inflate(R.layout.row_ticket_textview, null);
            layoutParams.width = Utils.getViewWidth(gridViewItemView) * countrow;
            layoutParams.height = Utils.getViewHeight(gridViewItemView) * count;
            mGvTicketNuber.setLayoutParams(layoutParams);
        }


        //*****************************Start   MOE ANALYTiCS *********************************************

        PayloadBuilder builder = new PayloadBuilder();
        // Sends an analytics event tagged with the package name.
        builder.putAttrString("Location", getPackageName());
        MoEHelper.getInstance(ActivityTicketChecker.this).trackEvent("Activity Ticket Checker", builder.build());

        //****************************End   MOE ANALYTiCS **********************************************
    }    // to check weather all the necessary field are filed.


    /**
     * A non-empty strOCRNumber skips the grid check entirely. Otherwise the first empty slot shows
     * an alert and stops the search.
     */
    public boolean checkValidation() {
        if (strOCRNumber.equals("")) {
            for (int i = 0; i < arrTicketNumber.size(); i++) {
                if (arrTicketNumber.get(i).equals("")) {
                    DialogAlert.show_dailog(ActivityTicketChecker.this, getResources().getString(R.string.please_enter_number));
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButtonIV:
                // While the no-results panel is showing, the back arrow returns to the entry panel
                // and resets the title instead of leaving the screen.
                if (isResultMatch) {
                    onBackPressed();
                } else {
                    isResultMatch = true;
                    mLlNoResults.setVisibility(View.GONE);
                    mLlResults.setVisibility(View.VISIBLE);
                    mTvTitle.setText(getResources().getString(R.string.ticket_checker));
                }
                break;
            case R.id.btnSearch:
                Utils.hideKeyboard(ActivityTicketChecker.this);
                if (checkValidation()) {
                    // A date counts as chosen only when the label no longer shows the
                    // select_a_date text. When the device is offline, the search simply does not
                    // start.
                    if ((mTvSelectDate.getText().toString()).equals(getResources().getString(R.string.select_a_date))) {
                        DialogAlert.show_dailog(ActivityTicketChecker.this, getResources().getString(R.string.please_select_date));
                    } else if (Utils.isConnectingToInternet(ActivityTicketChecker.this)) {
                        // A scanned string takes priority over the grid, with each space replaced
                        // by a dash, so "5 12 33" becomes "5-12-33".
                        if (!strOCRNumber.equals("")) {
                            ticketNumber = strOCRNumber.replace(" ", "-");
                        } else {
                            arrPastResult.clear();
                            ticketNumber = Utils.getStringFromList(arrTicketNumber);
                        }
                        getDid_I_Win();
                    }
                }
                break;
            case R.id.tvSelectDate:
            case R.id.imgArrow:
                Utils.hideKeyboard(ActivityTicketChecker.this);
                // The picker writes the chosen date into mTvSelectDate. The callback then converts
                // that text into selectedDate for the request.
                CustomDatePickerDialog.createDialogDateField(ActivityTicketChecker.this, mTvSelectDate, new OnDateSelect() {
                    @Override
                    public void OnDateSelect() {
                        selectedDate = CustomDatePickerDialog.changeDateFormatTable(mTvSelectDate.getText().toString());
                    }
                });

                break;
            case R.id.btnSpeakNumber:
                // A date is required first, because onResume searches as soon as a spoken number
                // arrives.
                if ((mTvSelectDate.getText().toString()).equals(getResources().getString(R.string.select_a_date))) {
                    DialogAlert.show_dailog(ActivityTicketChecker.this, getResources().getString(R.string.please_select_date));
                } else {
                    speakNumber();
                }
                break;
            case R.id.btnTryAgain:
                // isBack stays set after this screen closes. onCreate clears it, and onResume
                // finishes any instance that resumes while it is set.
                isBack = true;
                finish();
                break;
        }
    }

    /**
     * Opens ActivitySpeakHint; ActivityTicketCheckerSpeak calls it straight away.
     */
    protected void speakNumber() {
        // Cleared before the hint screen opens, so onResume reacts only to a number stored after
        // this point.
        Constant.UserSpokenNumber = "";
        Intent i = new Intent(ActivityTicketChecker.this, ActivitySpeakHint.class);
        // Sends the slot count as a string, for example "7" for six numbers plus a ball.
        i.putExtra("number", arrTicketNumber.size() + "");
        startActivity(i);
    }

    /**
     * Pre-fills the email field with a device account name that matches the email pattern. When
     * several match, the loop keeps the last one.
     */
    private void registerEmail() {
        Pattern emailPattern = Patterns.EMAIL_ADDRESS;
        Account[] accounts = AccountManager.get(getApplicationContext()).getAccounts();
        String possibleEmail = null;
        for (Account account : accounts) {
            if (emailPattern.matcher(account.name).matches()) {
                possibleEmail = account.name;
            }
        }
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ActivityTicketChecker.this);
        View dialogView = getLayoutInflater().inflate(com.veltavio.R.layout.registration, null);
        alertDialog.setView(dialogView);
        final EditText email = dialogView.findViewById(com.veltavio.R.id.emailAddressCapture);
        final EditText city = dialogView.findViewById(R.id.zipCodeCapture);
        email.setText(possibleEmail);
        // The dialog cannot be cancelled, so only its two buttons can close it.
        alertDialog.setCancelable(false);
        // Setting Dialog Title
        alertDialog.setTitle("Register Email");
        // Setting Dialog Message
        alertDialog.setMessage("To recieve the latest updates and alerts, please register your email");
        // Setting Positive "Yes" Button
        alertDialog.setPositiveButton(getString(com.veltavio.R.string.rate_dialog_ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String emailAddress = email.getText().toString();

                        // A blank email reopens the dialog. It writes MORE_OPTIONS_EMAIL_SHOWN,
                        // not "email_shown", so the dialog still appears on the next launch.
                        if (emailAddress.compareTo("") == 0) {
                            Toast.makeText(ActivityTicketChecker.this, "Email Cannot Be Blank", Toast.LENGTH_LONG).show();
                            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ActivityTicketChecker.this);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putBoolean("MORE_OPTIONS_EMAIL_SHOWN", false);
                            editor.apply();
                            registerEmail();
                        } else {
                            // Saves the email and the text of the second field as a "Users" object
                            // in the background, then stores "email_shown" so onCreate stops
                            // asking.
                            ParseObject user = new ParseObject("Users");
                            user.put("main_contact", emailAddress);
                            user.put("user_entered_location", city.getText().toString());
                            user.saveInBackground();

                            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ActivityTicketChecker.this);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("email_shown", "yes");
                            editor.apply();

                            Toast.makeText(ActivityTicketChecker.this, "You will now recieve email alerts!", Toast.LENGTH_LONG).show();
                        }
                    }
                });

        // Setting Negative "NO" Button
        alertDialog.setNegativeButton(getString(com.veltavio.R.string.rate_dialog_cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining also stores "email_shown", so a refusal is remembered the same
                        // way as a registration.
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("email_shown", "yes");
                        editor.apply();

                        dialog.cancel();
                    }
                });

        // Showing Alert Message
        alertDialog.show();
    }

    /**
     * Turns selectedDate into zero-padded day, month and year strings, then requests the result
     * for ticketNumber. The reply goes to handleXMLResponce through the callback.
     */
    private void getDid_I_Win() {
        try {
            // A yyyyMMdd string is reformatted into two-digit day, two-digit month and four-digit
            // year parts.
            if (!selectedDate.equals("")) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
                SimpleDateFormat dd = new SimpleDateFormat("dd");
                SimpleDateFormat MM = new SimpleDateFormat("MM");
                SimpleDateFormat yyyy = new SimpleDateFormat("yyyy");
                Date date = simpleDateFormat.parse(selectedDate);
                day = dd.format(date);
                month = MM.format(date);
                year = yyyy.format(date);
            } else {
                // With no selected date it uses today. Single digits get a leading zero: day 7
                // becomes "07", and month index 0 becomes "01".
                Calendar c = Calendar.getInstance();
                day = c.get(Calendar.DATE) + "";
                month = (c.get(Calendar.MONTH) + 1) + "";
                year = c.get(Calendar.YEAR) + "";
                if (month.length() == 1) {
                    month = "0" + month;
                }
                if (day.length() == 1) {
                    day = "0" + day;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // This dialog is dismissed in handleXMLResponce once the answer has been handled, or
            // could not be read.
            dialog = ProgressDialog.show(ActivityTicketChecker.this, null, getResources().getString(R.string.please_wait));
            String passcode = "PASSCODE_PLACEHOLDER";
            // The parameters are joined without encoding, so ticketNumber has to be plain
            // dash-separated numbers.
            String requestURL = "https://www.lottostrategies.com/script/xml_did_i_win?passcode=" + passcode + "&game=" + strGameId + "&em=" + month + "&ed=" + day + "&ey=" + year + "&set0=" + ticketNumber;

            // the passcode is masked so it never reaches the log
            Log.v("request URL", "request URL: " + requestURL.replace(passcode, "****"));
            // The callback passes the result text on whether or not the exception argument is set.
            // A null result is read as an empty document.
            ServerConnection.sendHttpGetRequest(ActivityTicketChecker.this, requestURL, new OnRequestComplete() {
                @Override
                public void onRequestComplete(Exception exp, String result) {
                    handleXMLResponce(result);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void handleXMLResponce(String result) {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try {
            // Turns off external general and parameter entities, so references in the reply are
            // not fetched while parsing.
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException e) {
            // the platform parser does not support these features
            Log.e("Error: ", e.getMessage());
        }
        try {
            DocumentBuilder db = dbf.newDocumentBuilder();
            InputSource is = new InputSource();
            // An empty string does not parse as XML, so a missing reply ends in the SAXException
            // branch.
            is.setCharacterStream(new StringReader(result == null ? "" : result));
            Document doc = db.parse(is);
            if (doc != null) {

                // The search keeps whichever values were found last across all REQUEST_DID_I_WIN
                // elements.
                NodeList nodeList = doc.getElementsByTagName("REQUEST_DID_I_WIN");
                String strUserNumber = "", strMatchResult = "";

                for (int i = 0; i < nodeList.getLength(); i++) {

                    Element fstElmnt = (Element) nodeList.item(i);
                    NodeList nl = fstElmnt.getElementsByTagName("match_results");

                    // This loop runs once per match_results element but searches the whole outer
                    // element each time, so the last number_set found sets both strings.
                    for (int J = 0; J < nl.getLength(); J++) {

                        NodeList nldraw = fstElmnt.getElementsByTagName("number_set");
                        NodeList nlMatchResult = fstElmnt.getElementsByTagName("match_result");

                        // When there is no number_set but there is a match_result, the text of the
                        // first match_results block becomes the user number and the result is
                        // fixed as "MATCH".
                        if (nldraw.getLength() == 0 && nlMatchResult.getLength() != 0) {
                            Element edraw = (Element) nl.item(0);
                            strUserNumber = Utils.getValue(edraw, "match_result");
                            strMatchResult = "MATCH";
                        }

                        for (int K = 0; K < nldraw.getLength(); K++) {

                            Element edraw = (Element) nldraw.item(K);
                            strUserNumber = Utils.getValue(edraw, "users_number");
                            strMatchResult = Utils.getValue(edraw, "match_result");
                        }

                    }
                }

                // Both strings must be non-empty to count as a hit. Only the request inputs go to
                // the result screen, not the parsed strings.
                if (!strMatchResult.equals("") && !strUserNumber.equals("")) {
                    isResultMatch = true;
                    Intent intent = new Intent(ActivityTicketChecker.this, ActivityTicketCheckerResult.class);
                    intent.putExtra("ticketNumber", ticketNumber);
                    intent.putExtra("ball", strBall);
                    intent.putExtra("gameid", strGameId);
                    intent.putExtra("selectdate", selectedDate);
                    startActivity(intent);
                } else {
                    // Shows the no-results panel and sets isResultMatch to false, which redirects
                    // the back arrow. The Try Again listener is attached only at this point.
                    isResultMatch = false;
                    mLlNoResults.setVisibility(View.VISIBLE);
                    mLlResults.setVisibility(View.GONE);
                    mTvTitle.setText(getResources().getString(R.string.number_checker));
                    mBtnTryAgain.setOnClickListener(this);
                }
            } else {
                Toast.makeText(ActivityTicketChecker.this, getResources().getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
            }

            // Closes the progress dialog opened by getDid_I_Win after either outcome.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (ParserConfigurationException e) {
            Log.e("Error: ", e.getMessage());
        } catch (SAXException e) {
            // An unreadable reply shows a retry message and closes the progress dialog.
            Log.e("Error: ", e.getMessage());
            Toast.makeText(ActivityTicketChecker.this, getResources().getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (IOException e) {
            Log.e("Error: ", e.getMessage());
        }
    }



    @Override
    protected void onPause() {
        super.onPause();
    }

    // back to home screen when click the back key of device.
    @Override
    public void onBackPressed() {
        // A loaded interstitial is shown first. Going home then happens in the listener, either
        // when the ad closes or when it fails.
        if (mInterstitial.isLoaded()) {
            mInterstitial.show();

            mInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Utils.redirectToHome(ActivityTicketChecker.this);

                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    Utils.redirectToHome(ActivityTicketChecker.this);
                }
            });
        } else {
            Utils.redirectToHome(ActivityTicketChecker.this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ActivitySpeakHint leaves the spoken number in Constant.UserSpokenNumber. The number is
        // cleaned up, searched once and then cleared, so a later resume does not repeat the search.
        if (!Constant.UserSpokenNumber.equals("")) {
            // Cleans the spoken text in steps. For example, "12, 33." gets its space replaced by a
            // dash to give "12,-33.", then the punctuation is removed to give "12-33". Letters and
            // line breaks are dropped as well.
            ticketNumber = Constant.UserSpokenNumber.replace(" - ", "-").trim().replace(" ", "-").trim();
            ticketNumber = ticketNumber.replace("\n", "").trim();
            ticketNumber = ticketNumber.replaceAll("[a-zA-Z]", "");
            ticketNumber = ticketNumber.replaceAll("[.,;_]+", "");

            // Uses the date already set in selectedDate, because speakNumber only runs once a date
            // is chosen. The spoken number is then cleared so the same resume cannot trigger a
            // second search.
            getDid_I_Win();
            Constant.UserSpokenNumber = "";
        }

        // The flag is cleared before finishing, so only the first instance to resume reacts to it.
        if (isBack) {
            isBack = false;
            finish();
        }

        // Initialises the survey library again on every resume, with fishKey and the indicator at
        // the middle right.
        PollFish.ParamsBuilder paramsBuilders = new PollFish.ParamsBuilder(fishKey)
                .indicatorPosition(Position.MIDDLE_RIGHT)
                .build();

        PollFish.initWith(this,paramsBuilders);
    }

}
