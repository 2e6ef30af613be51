/*
 * Lets the user pick how many past draws to chart for one game and keeps counts of 60 and above
 * for subscribers. onCreate reads the premium flag from default shared preferences and loads
 * banner and interstitial ads for non-subscribers. It binds the in-app billing service, whose
 * callback rewrites the flag from owned subscriptions, then queries Parse for the game's ball
 * amount and only then attaches the draw-row listeners. Gated rows start becomePremiumUser, whose
 * purchase result arrives in onActivityResult, stores the outcome and restarts this activity. Back
 * navigation may show a loaded interstitial before returning to MainActivity.
 */
package com.veltavio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.vending.billing.IInAppBillingService;
import com.github.mikephil.charting.data.Entry;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.veltavio.Model.LineGraphPojo;
import com.veltavio.helper.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityChoseDrawAmountHighPatterns extends AppCompatActivity implements View.OnClickListener {
    ProgressDialog dialog;
    /**
     * Stays empty unless the launching intent carries "game_id". It is forwarded to goToGraphs and
     * to every restart intent built in onActivityResult.
     */
    public String gameId = "";
    ArrayList<LineGraphPojo> arrLine = new ArrayList<LineGraphPojo>();
    @InjectView(R.id.backButtonIV)
    ImageView mIvBack;

    @InjectView(R.id.headerTitle)
    TextView mTvTitle;

    /**
     * None of the draw rows has a click listener until the Parse query in onCreate succeeds with
     * at least one row, so taps before that, or after a failed query, do nothing.
     */
    @InjectView(R.id.draws15)
    LinearLayout draws15;
    @InjectView(R.id.draws30)
    LinearLayout draws30;
    @InjectView(R.id.draws45)
    LinearLayout draws45;
    @InjectView(R.id.draws60)
    LinearLayout draws60;
    @InjectView(R.id.draws75)
    LinearLayout draws75;
    @InjectView(R.id.draws90)
    LinearLayout draws90;
    @InjectView(R.id.draws120)
    LinearLayout draws120;
    @InjectView(R.id.draws150)
    LinearLayout draws150;
    @InjectView(R.id.draws180)
    LinearLayout draws180;
    @InjectView(R.id.draws210)
    LinearLayout draws210;
    @InjectView(R.id.draws240)
    LinearLayout draws240;
    @InjectView(R.id.draws270)
    LinearLayout draws270;
    @InjectView(R.id.draws7)
    LinearLayout draws7;

    private static final String KEY_NUMBER_ROW = "number_row";
    private static final String KEY_RESULT = "REQUEST_FREQ_CHART";

    private static final String KEY_SORT_BY_NUMBERS = "sort_by_rank";
    ArrayList<Entry> values = new ArrayList<>();
    ArrayList<String> xVals = new ArrayList<String>();

    /**
     * Created for every user, but an ad unit is set and a load requested only for non-subscribers;
     * onBackPressed checks isLoaded before showing it.
     */
    private InterstitialAd mInterstitial;
    /**
     * Despite the names, priceOne and priceTwo are used as subscription product IDs in
     * becomePremiumUser's ITEM_ID_LIST; each falls back to "backupPrice" when its preference is
     * absent.
     */
    private String priceOne;
    private String priceTwo;
    /**
     * Null until onServiceConnected runs and set back to null on disconnect; becomePremiumUser
     * calls it directly and onDestroy uses it to decide whether to unbind.
     */
    private IInAppBillingService mService;
    private ServiceConnection mServiceConn;
    private Bundle skuDetails;
    private ArrayList<String> skuList;
    private SharedPreferences sharedPref;
    private SharedPreferences.Editor editor;
    /**
     * Holds "yes", "no" or the default "unknown"; only an exact "yes" unlocks the gated rows and
     * suppresses ads. It is read once in onCreate, so later preference writes reach it only when
     * the activity is created again.
     */
    public String isPremiumUser;
    @InjectView(R.id.adView)
    LinearLayout mLlAdView;
    /**
     * The first matching Parse row's ballAmount, passed to the charts screen as a string when a
     * row is tapped.
     */
    private int number;
    String gameName;
    private String state;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_draw_amount_pattern);
        ButterKnife.inject(this);
        mIvBack.setOnClickListener(this);
        mTvTitle.setText(getResources().getString(R.string.line_graph));
        // Only equals("yes") is tested anywhere, so a missing preference ("unknown") is treated
        // the same as "no".
        sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = sharedPref.edit();
        isPremiumUser = sharedPref.getString("premium_user", "unknown");

        mInterstitial = new InterstitialAd(this);

        if (!isPremiumUser.equals("yes")) {
            mLlAdView.addView(Utils.getAdView(this));
            mInterstitial.setAdUnitId("YOUR_AD_UNIT_ID");

            AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
            mInterstitial.loadAd(adRequest);

            // Only logs load results; onBackPressed replaces this listener with one that navigates
            // home after the ad.
            mInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.d("skuestuffad", String.valueOf(errorCode));
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdLoaded() {
                    Log.d("skuestuffad", "loaded");
                }
            });
        }
        priceOne = sharedPref.getString("price_one", "backupPrice");
        priceTwo = sharedPref.getString("price_two", "backupPrice");
        Log.d("helloPrice", priceOne);

        // The billing callbacks run after bindService returns, so the preference they write does
        // not change isPremiumUser for this instance.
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
                Bundle ownedItems = null;
                try {
                    // API version 3, type "subs", and a null continuation token ask for the first
                    // page of owned subscriptions.
                    ownedItems = mService.getPurchases(3, getPackageName(), "subs", null);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                int response = ownedItems.getInt("RESPONSE_CODE");
                Log.d("skuestuff", String.valueOf(response) + "response");
                // A RESPONSE_CODE of 0 is the billing API's success code; any other value leaves
                // the stored flag untouched.
                if (response == 0) {
                    ArrayList<String> ownedSkus =
                            ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                    ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                    ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                    ownedItems.getString("INAPP_CONTINUATION_TOKEN");

                    // The list of owned product IDs decides the flag: an empty list writes "no",
                    // and one or more IDs, for example a single active subscription, write "yes".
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
                }
            }
        };

        gameName = getIntent().getStringExtra("game_name");
        state = getIntent().getStringExtra("state");
        // The bind intent is given an explicit package, since newer Android versions reject
        // implicit service intents.
        Intent serviceIntent =
                new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);

        // The hasExtra check keeps gameId at "" rather than null when the extra is absent.
        if (getIntent().hasExtra("game_id")) {
            gameId = getIntent().getStringExtra("game_id");
        }

        // Looks up the ball count for the game by matching both gameName and state, which come
        // from the launching intent.
        ParseQuery<ParseObject> query = ParseQuery.getQuery("GameBallAmounts");
        query.whereEqualTo("gameName", gameName);
        query.whereEqualTo("state", state);
        query.findInBackground(new FindCallback<ParseObject>() {
            public void done(List<ParseObject> objects, ParseException e) {
                // A null exception means the query succeeded; the error branch below sends the
                // user to MainActivity without finishing this activity.
                if (e == null) {
                    if (objects.size() != 0) {
                        Log.d("score", "size: " + objects.size() + " scores");
                        Gson gson = new Gson();
                        gson.toJson(objects);
                        if (objects.size() == 0) {
                            Intent home = new Intent(ActivityChoseDrawAmountHighPatterns.this, MainActivity.class);
                            startActivity(home);
                        }

                        // Only the first matching row is read, and the cast requires ballAmount to
                        // come back as an Integer.
                        number = (Integer) objects.get(0).getNumber("ballAmount");
                        Log.d("numberstuff", String.valueOf(number));
                        Log.d("numberstuff1", String.valueOf(number));
                        String.valueOf(number);



                        // Rows for 7, 15, 30 and 45 draws open the charts for every user.
                        draws7.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                    goToGraphs(gameId, "7", String.valueOf(number));
                            }
                        });

                        draws15.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                goToGraphs(gameId, "15", String.valueOf(number));
                            }
                        });

                        draws15.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                goToGraphs(gameId, "15", String.valueOf(number));
                            }
                        });

                        draws30.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                goToGraphs(gameId, "30", String.valueOf(number));
                            }
                        });

                        draws45.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                goToGraphs(gameId, "45", String.valueOf(number));
                            }
                        });

                        // Each gated row checks isPremiumUser at tap time and otherwise starts the
                        // purchase flow. For example, a subscriber tapping the 60 row with
                        // ballAmount 5 calls goToGraphs(gameId, "60", "5").
                        draws60.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                if (isPremiumUser.equals("yes")) {
                                    goToGraphs(gameId, "60", String.valueOf(number));
                                } else {
                                    becomePremiumUser();
                                }
                            }
                        });

                        draws75.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                if (isPremiumUser.equals("yes")) {
                                    goToGraphs(gameId, "75", String.valueOf(number));
                                } else {
                                    becomePremiumUser();
                                }
                            }
                        });

                        draws90.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                if (isPremiumUser.equals("yes")) {
                                    goToGraphs(gameId, "90", String.valueOf(number));
                                } else {
                                    becomePremiumUser();
                                }
                            }
                        });

                        draws120.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                if (isPremiumUser.equals("yes")) {
                                    goToGraphs(gameId, "120", String.valueOf(number));
                                } else {
                                    becomePremiumUser();
                                }
                            }
                        });

                        draws150.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                if (isPremiumUser.equals("yes")) {
                                    goToGraphs(gameId, "150", String.valueOf(number));
                                } else {
                                    becomePremiumUser();
                                }
                            }
                        });

                        draws180.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                if (isPremiumUser.equals("yes")) {
                                    goToGraphs(gameId, "180", String.valueOf(number));
                                } else {
                                    becomePremiumUser();
                                }
                            }
                        });

                        draws210.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                if (isPremiumUser.equals("yes")) {
                                    goToGraphs(gameId, "210", String.valueOf(number));
                                } else {
                                    becomePremiumUser();
                                }
                            }
                        });

                        draws240.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                if (isPremiumUser.equals("yes")) {
                                    goToGraphs(gameId, "240", String.valueOf(number));
                                } else {
                                    becomePremiumUser();
                                }
                            }
                        });

                        draws270.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                if (isPremiumUser.equals("yes")) {
                                    goToGraphs(gameId, "270", String.valueOf(number));
                                } else {
                                    becomePremiumUser();
                                }
                            }
                        });
                    } else {
                        // An empty result also sends the user to MainActivity without finishing
                        // this activity.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        Intent home = new Intent(ActivityChoseDrawAmountHighPatterns.this, MainActivity.class);
                        startActivity(home);
                    }
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } else {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Intent home = new Intent(ActivityChoseDrawAmountHighPatterns.this, MainActivity.class);
                    startActivity(home);
                }
            }
        });
    }


    /**
     * Asks the billing service for details of both subscription IDs, then requests a buy intent
     * for each entry returned and launches it with request code 1001, which onActivityResult
     * matches. It dereferences mService directly, so the billing connection must already be
     * established.
     */
    private void becomePremiumUser() {
        try {
            Log.d("hellobutton", "here");
            skuList = new ArrayList<String>();
            skuList.add(priceOne);
            skuList.add(priceTwo);
            Bundle querySkus = new Bundle();
            // ITEM_ID_LIST is the bundle key under which getSkuDetails expects the product IDs to
            // look up.
            querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
            skuDetails = mService.getSkuDetails(3, getPackageName(), "subs", querySkus);
            int response = skuDetails.getInt("RESPONSE_CODE");
            Log.d("helloresponse", String.valueOf(response));
            if (response == 0) {
                Log.d("helloresponse1", String.valueOf(response));
                // Each DETAILS_LIST entry is a JSON string describing one product; only its
                // productId and price fields are read.
                ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");
                assert responseList != null;
                Log.d("helloresponse2", String.valueOf(skuDetails));

                // Every entry gets its own getBuyIntent and launch, so two valid product IDs lead
                // to two purchase flows started one after the other.
                for (String thisResponse : responseList) {
                    try {
                        Log.d("helloresponse3", String.valueOf(response));
                        JSONObject object = new JSONObject(thisResponse);
                        String sku = object.getString("productId");
                        String price = object.getString("price");
                        try {
                            // The last argument is the developer payload sent along with the
                            // purchase request.
                            Bundle buyIntentBundle = mService.getBuyIntent(3, getPackageName(), sku, "subs", "bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ");
                            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                            // Request code 1001 ties the result to the branch in onActivityResult;
                            // the zero flag masks and values leave the fill-in intent unchanged.
                            startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, new Intent(), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));
                            Log.d("hellointent", "intent sent");
                        } catch (RemoteException e) {
                            e.printStackTrace();
                            Log.d("hellointent", e.toString());
                        } catch (IntentSender.SendIntentException e) {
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
     * Turns the purchase result into the stored premium flag. Request 1001 with RESULT_OK and
     * response 0 writes "yes", response 7 writes "yes", and anything else, including any other
     * request code, writes "no". Every branch shows a dialog whose OK button restarts this
     * activity with the same game_id, game_name and state extras and finishes this one, so
     * onCreate rereads the flag.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("hellohere1", String.valueOf(0));
        Log.d("hellohere1a", String.valueOf(resultCode));
        if (requestCode == 1001) {
            // Defaults to -1 when RESPONSE_CODE is missing, which falls through to the "no"
            // branch. For example, a cancelled purchase comes back with a non-OK result and ends
            // there too.
            int responseCode = data.getIntExtra("RESPONSE_CODE", -1);
            data.getStringExtra("INAPP_PURCHASE_DATA");
            data.getStringExtra("INAPP_DATA_SIGNATURE");
            Log.d("hellohere1ab", String.valueOf(responseCode));
            Log.d("hellohere1ab2", String.valueOf(resultCode));
            if (resultCode == Activity.RESULT_OK && responseCode == 0) {
                Log.d("hellohere1abb", "inside Result_ok");
                editor.putString("premium_user", "yes");
                editor.apply();
                AlertDialog alertDialog = new AlertDialog.Builder(
                        this).create();

                // Setting Dialog Title
                alertDialog.setTitle("Subscription Purchased");

                // Setting Dialog Message
                alertDialog.setMessage("You now have access to all preimium features as well as no ads.  To update your subscription, please go to the subscriptions page on your Google Play Store App.");

                // Setting OK Button
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(ActivityChoseDrawAmountHighPatterns.this, ActivityChoseDrawAmountHighPatterns.class);
                        intent.putExtra("game_id", gameId).putExtra("game_name", gameName).putExtra("state", state);
                        startActivity(intent);
                        finish();
                    }
                });
                // Showing Alert Message
                alertDialog.show();

            } else if (responseCode == 7) {
                Log.d("hellohere1abb", "inside resspondeCode");
                editor.putString("premium_user", "yes");
                editor.apply();

                AlertDialog alertDialog = new AlertDialog.Builder(
                        this).create();

                // Setting Dialog Title
                alertDialog.setTitle("Subscription Purchased");

                // Setting Dialog Message
                alertDialog.setMessage("You now have access to all preimium features as well as no ads.  To update your subscription, please go to the subscriptions page on your Google Play Store App.");

                // Setting OK Button
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(ActivityChoseDrawAmountHighPatterns.this, ActivityChoseDrawAmountHighPatterns.class);
                        intent.putExtra("game_id", gameId).putExtra("game_name", gameName).putExtra("state", state);
                        startActivity(intent);
                        finish();
                    }
                });
                // Showing Alert Message
                alertDialog.show();

            } else {
                Log.d("hellohere1abbc", "inside resspondeCode");
                editor.putString("premium_user", "no");
                editor.apply();
                AlertDialog alertDialog = new AlertDialog.Builder(
                        this).create();

                // Setting Dialog Title
                alertDialog.setTitle("Please Try Again");

                // Setting Dialog Message
                alertDialog.setMessage("Your subscription purchase did not go through. Please try again");

                // Setting OK Button
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(ActivityChoseDrawAmountHighPatterns.this, ActivityChoseDrawAmountHighPatterns.class);
                        intent.putExtra("game_id", gameId).putExtra("game_name", gameName).putExtra("state", state);
                        startActivity(intent);
                        finish();
                    }
                });
                // Showing Alert Message
                alertDialog.show();
            }

        } else {
            // Reached for any request code other than 1001; it also stores "no" and shows the
            // retry dialog.
            Log.d("hellohere1abbcc", "inside resspondeCode");
            editor.putString("premium_user", "no");
            editor.apply();
            AlertDialog alertDialog = new AlertDialog.Builder(
                    this).create();

            // Setting Dialog Title
            alertDialog.setTitle("Please Try Again");

            // Setting Dialog Message
            alertDialog.setMessage("Your subscription purchase did not go through. Please try again");

            // Setting OK Button
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(ActivityChoseDrawAmountHighPatterns.this, ActivityChoseDrawAmountHighPatterns.class);
                    intent.putExtra("game_id", gameId).putExtra("game_name", gameName).putExtra("state", state);
                    startActivity(intent);
                    finish();
                }
            });
            // Showing Alert Message
            alertDialog.show();
        }
    }



    /**
     * Opens ActivityResultPastHigh with the game id, the draw count as a string, the ball amount
     * and gameName, then finishes this activity. The state extra is not forwarded.
     */
    private void goToGraphs(String gameId, String value, String number) {
        Intent goToCharts = new Intent(this, ActivityResultPastHigh.class);
        goToCharts.putExtra("game_id", gameId);
        goToCharts.putExtra("draws", value);
        goToCharts.putExtra("number", String.valueOf(number));
        goToCharts.putExtra("game_name", gameName);
        startActivity(goToCharts);
        finish();
    }


    /**
     * Only the back button is registered with this listener; the draw rows use their own anonymous
     * listeners.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backButtonIV:
                onBackPressed();
                break;
        }
    }

    /**
     * Both paths end with MainActivity started and this activity finished: at once when no
     * interstitial is loaded, otherwise after the shown ad closes.
     */
    @Override
    public void onBackPressed() {
        if (mInterstitial.isLoaded()) {
            mInterstitial.show();
            // The listener is replaced after show(), so the logging listener from onCreate no
            // longer receives events.
            mInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Intent goHome = new Intent(ActivityChoseDrawAmountHighPatterns.this, MainActivity.class);
                    startActivity(goHome);
                    finish();
                }

                // There is no @Override annotation, but the signature matches AdListener's, so it
                // still overrides.
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    Intent goHome = new Intent(ActivityChoseDrawAmountHighPatterns.this, MainActivity.class);
                    startActivity(goHome);
                    finish();
                }
            });
        } else {
            Intent goHome = new Intent(this, MainActivity.class);
            startActivity(goHome);
            finish();
        }
    }

    /**
     * Unbinds only while mService is non-null, that is, after a connection and before any
     * disconnect callback.
     */
    public void onDestroy() {
        super.onDestroy();
        if (mService != null) {
            unbindService(mServiceConn);
        }
    }
}
