package com.veltavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.veltavio.Model.LotteryResultsPojo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.veltavio";

    @Before
    public void setUp() {
        TestSupport.startResultsService();
    }

    @Test
    public void firstLaunchAsksTheLocationStoresItAndListsItsGames() {
        // Each Robolectric test starts with empty preferences, so no location is stored and
        // creating the activity opens the location dialog.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(51, dialog.getListView().getAdapter().getCount());
        choose(dialog, "Texas - TX");

        assertEquals("com.veltavio.lottocheckertx", storedLocation());
        // The SEARCH list is filled after a request returns, so its adapter stays null until then.
        TestSupport.waitUntil("the SEARCH list", () -> activity.mLvScannerGames.getAdapter() != null);
        assertEquals(3, activity.mLvScannerGames.getAdapter().getCount());
        View powerball = TestSupport.row(activity.mLvScannerGames, "Powerball");
        // One number followed by four more, each joined by a spaced dash: five main numbers.
        assertTrue(((TextView) powerball.findViewById(R.id.tvLotteryNumer)).getText().toString().matches("\\d+( - \\d+){4}"));
        assertTrue(((TextView) powerball.findViewById(R.id.tvPowerballAndPowerPlay)).getText().toString().matches("Powerball \\d+"));
        assertEquals(View.GONE, activity.loadingAnimation.getVisibility());
        // the feed's 6 games (draws.csv), each once and under its own state
        assertEquals(6, activity.arrLottertResult.size());
        // The assertion message is the game id; each game's state id must equal the first two
        // letters of its id.
        for (LotteryResultsPojo game : activity.arrLottertResult) {
            assertEquals(game.game_id, game.game_id.substring(0, 2), game.stateprov_id);
        }

        // Clearing the recorded dialogs lets the null check below prove that the second launch,
        // with a stored location, shows none.
        ShadowAlertDialog.reset();
        MainActivity later = TestSupport.openMain("tx");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Finding the row by name is itself the check.
        TestSupport.row(later.mLvScannerGames, "Lotto Texas");
    }

    @Test
    public void eachTabShowsOnlyItsOwnListOrTheMenu() {
        MainActivity activity = TestSupport.openMain("tx");
        View[] views = {activity.mLvScannerGames, activity.mLvLotteryResult, activity.lvHotCold,
                activity.lvpatterns, activity.lvFavorite, activity.lvCharts, activity.mLlMainMenu};
        // Every ordered pair of distinct tabs is tried, 42 pairs for seven views. Selecting the
        // other tab first matters, because TabLayout reports a tap on the already selected tab as
        // a reselect, not a select.
        for (int tab = 0; tab < views.length; tab++) {
            for (int before = 0; before < views.length; before++) {
                if (before == tab) {
                    continue;
                }
                activity.mBottomTab.getTabAt(before).select();
                activity.mBottomTab.getTabAt(tab).select();
                String where = activity.mBottomTab.getTabAt(tab).getText() + " after "
                        + activity.mBottomTab.getTabAt(before).getText();
                for (int v = 0; v < views.length; v++) {
                    assertEquals(where + ", view " + v, v == tab ? View.VISIBLE : View.GONE, views[v].getVisibility());
                }
                assertEquals(where + ", tips", View.GONE, activity.mlvTips.getVisibility());
            }
            // Index 6 is the menu layout, not a ListView, so only the first six views have an
            // adapter count.
            if (tab < 6) {
                assertEquals(3, ((ListView) views[tab]).getAdapter().getCount());
            }
        }
    }

    @Test
    public void headerChangesTheLocationRefreshesAndRates() {
        MainActivity activity = TestSupport.openMain("tx");
        activity.location.performClick();
        choose((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), "California - CA");
        assertEquals("com.veltavio.lottocheckerca", storedLocation());
        // Choosing a new location finishes this screen and restarts it from an intent, which the
        // next lines build by hand.
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        MainActivity california = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        TestSupport.waitUntil("the SEARCH list", () -> california.mLvScannerGames.getAdapter() != null);
        // California's list has two games, where Texas has three.
        assertEquals(2, california.mLvScannerGames.getAdapter().getCount());
        TestSupport.row(california.mLvScannerGames, "SuperLotto Plus");

        // Refresh restarts the main screen the same way: it starts a new intent and finishes this
        // activity.
        california.refresh.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(california).getNextStartedActivity().getComponent().getClassName());
        assertTrue(california.isFinishing());

        california.rate.performClick();
        assertEquals(STORE_PAGE, shadowOf(california).getNextStartedActivity().getDataString());
    }

    @Test
    public void homeMenuAndRemoteConfigOpenTheirLinks() throws Exception {
        MainActivity activity = TestSupport.openMain("tx");
        // Until the config arrives a click starts nothing, so the loop keeps clicking; after that,
        // each menu item's link comes from the config.
        TestSupport.waitUntil("ParseConfig", () -> {
            activity.mTvMoreApp.performClick();
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        assertEquals("https://example.com/apps", opened(activity, activity.mTvMoreApp).getDataString());
        assertEquals("https://example.com/videos", opened(activity, activity.mTvVideo).getDataString());
        assertEquals("https://example.com/play", opened(activity, activity.playOnline).getDataString());
        assertEquals(STORE_PAGE, opened(activity, activity.mTvRate).getDataString());
        // Both mail items start a chooser whose EXTRA_INTENT holds the ACTION_SEND intent with the
        // recipient list.
        for (View mail : new View[] {activity.mTvEmail, activity.mTvSuggestion}) {
            Intent send = opened(activity, mail).getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("helpdesk@support.example", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        }

        Intent backup;
        Intent website;
        try {
            // With both backup flags on, a fresh main screen starts two activities by itself once
            // the config arrives: the backup link in a viewer and the web screen.
            setConfig("{\"show_backup\":\"Yes\",\"show_backup_site\":\"yes\"}");
            MainActivity again = TestSupport.openMain("tx");
            TestSupport.waitUntil("ParseConfig", () -> shadowOf(again).peekNextStartedActivity() != null);
            website = shadowOf(again).getNextStartedActivity(); // the latest comes first
            backup = shadowOf(again).getNextStartedActivity();
        } finally {
            // Restored even on failure, because the server and its config outlive this test.
            setConfig("{\"show_backup\":\"No\",\"show_backup_site\":\"no\"}");
        }
        assertEquals("https://example.com/backup", backup.getDataString());
        assertEquals(WebviewActivity.class.getName(), website.getComponent().getClassName());
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, website).setup().get();
        // WebviewActivity sets the WebView itself as its content, so it is the first child of
        // android.R.id.content.
        WebView view = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://example.com/results", shadowOf(view).getLastLoadedUrl());

        // without the two backup keys the config still sets up the menu and opens no backup
        try {
            // The Parse Delete op removes both keys from the config.
            setConfig("{\"show_backup\":{\"__op\":\"Delete\"},\"show_backup_site\":{\"__op\":\"Delete\"}}");
            MainActivity without = TestSupport.openMain("tx");
            TestSupport.waitUntil("ParseConfig", () -> {
                without.mTvMoreApp.performClick();
                return shadowOf(without).peekNextStartedActivity() != null;
            });
            assertEquals("https://example.com/apps", shadowOf(without).getNextStartedActivity().getDataString());
        } finally {
            setConfig("{\"show_backup\":\"No\",\"show_backup_site\":\"no\"}");
        }
    }

    /**
     * Checks the row whose text equals state and presses OK; with no match nothing is checked and
     * OK is still pressed. Idling the main looper runs the work that the click posted.
     */
    private static void choose(AlertDialog dialog, String state) {
        ListView states = dialog.getListView();
        for (int i = 0; i < states.getAdapter().getCount(); i++) {
            if (states.getAdapter().getItem(i).toString().equals(state)) {
                states.setItemChecked(i, true);
            }
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the choice the main screen keeps in the "location" preference file; the result is null
     * when nothing was stored.
     */
    private static String storedLocation() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("location", Context.MODE_PRIVATE)
                .getString("user_app_location", null);
    }

    private static Intent opened(MainActivity activity, View item) {
        // Clearing first makes the returned intent the one this click started, or null if it
        // started none.
        shadowOf(activity).clearNextStartedActivities();
        item.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Writes config params with the master key, as the backend's owner would. */
    private static void setConfig(String params) throws Exception {
        // The master key is read from the local server's config file. The request is a PUT to the
        // server's config endpoint with the body {"params": ...}, and a 200 reply is required.
        String masterKey = new JSONObject(new String(Files.readAllBytes(Paths.get("parse/config.json")),
                StandardCharsets.UTF_8)).getString("masterKey");
        HttpURLConnection put = (HttpURLConnection) new URL("http://127.0.0.1:1337/parse/config").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.setRequestProperty("X-Parse-Application-Id", "veltavioLotto");
        put.setRequestProperty("X-Parse-Master-Key", masterKey);
        put.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = put.getOutputStream()) {
            out.write(("{\"params\":" + params + "}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, put.getResponseCode());
        put.disconnect();
    }
}
