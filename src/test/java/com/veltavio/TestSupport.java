package com.veltavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import resultsservice.ResultsService;

/**
 * What the tests share: the results stand-in started in-process on the port the settings name,
 * and a wait that keeps the main looper running while Parse and Ion answer.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static void startResultsService() {
        ResultsService.ensureStarted(8765);
    }

    /**
     * Opens MainActivity for a stored location (a state code such as "tx") and waits for its lists.
     */
    public static MainActivity openMain(String stateCode) {
        RuntimeEnvironment.getApplication().getSharedPreferences("location", Context.MODE_PRIVATE).edit()
                .putString("user_app_location", "com.veltavio.lottochecker" + stateCode).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("the game lists", () -> activity.mLvScannerGames.getAdapter() != null);
        return activity;
    }

    /**
     * The row a list shows for the game of that name, made by the list's own adapter.
     */
    public static View row(ListView list, String gameName) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.tvLotteryName)).getText().toString().equals(gameName)) {
                return row;
            }
        }
        throw new AssertionError("no row for " + gameName);
    }

    /**
     * The screen just started (by any activity), checked to be a type, built from its intent and set up.
     */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void waitUntil(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 60000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
