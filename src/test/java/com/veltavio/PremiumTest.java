/*
 * Robolectric tests of the subscription lock on the draw-amount choosers of the Pick 3 pattern
 * screens. The app's billing bind is answered by whatever binder TestLottoApplication holds.
 * PaidBilling extends PlayBillingStandIn so that its purchase list also names a monthly
 * subscription. Without it, pressing a locked amount starts one purchase per subscription id,
 * buyUnpaid cancels them and checks the failure path, and the chooser starts again for the same
 * game. With it, the chooser must be opened once to bind billing, and a second opening drops the
 * ad and lets the locked amount open its result screen directly.
 */
package com.veltavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.android.vending.billing.PlayBillingStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    /** The billing stand-in as it would answer a user who owns a subscription. */
    static class PaidBilling extends PlayBillingStandIn {
        PaidBilling(Context context) {
            super(context);
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            // Builds on the parent's answer and adds the subscription to its item list, so that
            // bundle must already hold a list under INAPP_PURCHASE_ITEM_LIST, or the add throws a
            // NullPointerException.
            Bundle owned = super.getPurchases(apiVersion, packageName, type, continuationToken);
            owned.getStringArrayList("INAPP_PURCHASE_ITEM_LIST").add("premium_monthly");
            return owned;
        }
    }

    @Before
    public void setUp() {
        TestSupport.startResultsService();
    }

    @Test
    public void unpaidLockedAmountEndsInPleaseTryAgainAndTheChooserRestartsForItsGame() {
        MainActivity main = TestSupport.openMain("tx");
        View row = TestSupport.row(main.lvpatterns, "Pick 3");
        // buyUnpaid expects one purchase per subscription id of the config, so the clicks wait
        // until the default preferences hold price_two, taken here as the sign that those ids are
        // stored.
        TestSupport.waitUntil("the subscription ids from the config",
                () -> PreferenceManager.getDefaultSharedPreferences(main).contains("price_two"));

        row.findViewById(R.id.highLowPatternButton).performClick();
        ActivityChoseDrawAmountHighPatterns high = TestSupport.next(main, ActivityChoseDrawAmountHighPatterns.class);
        // draws60 only gets its click listener once the chooser has the game's ball amount, so a
        // click before that would start nothing.
        TestSupport.waitUntil("the ball amount", () -> high.draws60.hasOnClickListeners());
        // One child in the ad holder is what an unpaid user sees; the paid test expects none.
        assertEquals(1, high.mLlAdView.getChildCount());
        high.draws60.performClick();
        buyUnpaid(high);
        // the restarted chooser finds the game's ball amount again (it needs game_name and state)
        ActivityChoseDrawAmountHighPatterns highAgain = TestSupport.next(high, ActivityChoseDrawAmountHighPatterns.class);
        TestSupport.waitUntil("the ball amount after the restart", () -> highAgain.draws60.hasOnClickListeners());

        row.findViewById(R.id.evenOddPatternButton).performClick();
        ActivityChoseDrawAmountEvenPatterns even = TestSupport.next(main, ActivityChoseDrawAmountEvenPatterns.class);
        even.draws60.performClick();
        buyUnpaid(even);
        ActivityChoseDrawAmountEvenPatterns evenAgain = TestSupport.next(even, ActivityChoseDrawAmountEvenPatterns.class);
        // Seven draws is not locked, so the restarted chooser opens a screen straight away, and
        // that intent shows the chooser kept the game's id and name.
        evenAgain.draws7.performClick();
        Intent screen = shadowOf(evenAgain).getNextStartedActivity();
        assertEquals("TXP3", screen.getStringExtra("game_id"));
        assertEquals("Pick 3", screen.getStringExtra("game_name"));
    }

    @Test
    public void paidLockedAmountOpensItsScreen() {
        ((TestLottoApplication) RuntimeEnvironment.getApplication()).setBillingService(new PaidBilling(RuntimeEnvironment.getApplication()));
        MainActivity main = TestSupport.openMain("tx");
        View row = TestSupport.row(main.lvpatterns, "Pick 3");
        // a chooser learns the subscription when it binds billing, and reads it when it opens next
        row.findViewById(R.id.evenOddPatternButton).performClick();
        TestSupport.next(main, ActivityChoseDrawAmountEvenPatterns.class);
        row.findViewById(R.id.evenOddPatternButton).performClick();
        ActivityChoseDrawAmountEvenPatterns chooser = TestSupport.next(main, ActivityChoseDrawAmountEvenPatterns.class);
        // An empty ad holder shows that the second chooser read the user as premium.
        assertEquals(0, chooser.mLlAdView.getChildCount());

        chooser.draws60.performClick();
        ActivityResultPastOddEven screen = TestSupport.next(chooser, ActivityResultPastOddEven.class);
        assertEquals("60", screen.totalDraws.getText().toString());
        TestSupport.waitUntil("the breakdown", () -> screen.mLvPastResult.getAdapter() != null);
    }

    /**
     * Checks that a chooser started the purchase of each subscription of the config and answers
     * them as the host does when they do not go through; checks that "Please Try Again" shows, no pattern screen opened and the user is still not premium,
     * then presses OK.
     */
    private static void buyUnpaid(Activity chooser) {
        ShadowActivity shadow = shadowOf(chooser);
        List<String> skus = new ArrayList<>();
        // Two passes, one per subscription id in the config; each purchase is answered before the
        // next one is taken.
        for (int i = 0; i < 2; i++) {
            ShadowActivity.IntentForResult purchase = shadow.getNextStartedActivityForResult();
            assertEquals(1001, purchase.requestCode);
            skus.add(purchase.intent.getStringExtra("sku"));
            shadow.receiveResult(purchase.intent, Activity.RESULT_CANCELED, new Intent().putExtra("RESPONSE_CODE", 1));
        }
        // The purchases may start in either order, so the ids are sorted before comparing.
        Collections.sort(skus);
        assertEquals(Arrays.asList("premium_monthly", "premium_yearly"), skus);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please Try Again", shadowOf(dialog).getTitle().toString());
        Intent started;
        // Drains every activity the chooser started; none may be a result screen, whose class
        // names contain .ActivityResult.
        while ((started = shadow.getNextStartedActivity()) != null) {
            assertFalse(String.valueOf(started.getComponent()).contains(".ActivityResult"));
        }
        // With a null default, a missing flag fails too, so the chooser must have stored no
        // explicitly.
        assertEquals("no", PreferenceManager.getDefaultSharedPreferences(chooser).getString("premium_user", null));
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // Running the main looper lets the OK click finish, including the chooser's restart, which
        // the caller then takes as its next activity.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
