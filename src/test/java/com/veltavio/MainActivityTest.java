package com.veltavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestSupport.startResultsService();
    }

    @Test
    public void firstLaunchAsksTheLocationStoresItAndListsItsGames() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ListView states = dialog.getListView();
        int texas = -1;
        for (int i = 0; i < states.getAdapter().getCount(); i++) {
            if (states.getAdapter().getItem(i).toString().equals("Texas - TX")) {
                texas = i;
            }
        }
        assertEquals(51, states.getAdapter().getCount());
        states.setItemChecked(texas, true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("com.veltavio.lottocheckertx", RuntimeEnvironment.getApplication()
                .getSharedPreferences("location", Context.MODE_PRIVATE).getString("user_app_location", null));
        TestSupport.waitUntil("the SEARCH list", () -> activity.mLvScannerGames.getAdapter() != null);
        assertTrue(activity.mLvScannerGames.getAdapter().getCount() > 0);
        assertEquals(View.GONE, activity.loadingAnimation.getVisibility());
    }
}
