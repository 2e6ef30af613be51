package com.veltavio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.veltavio.helper.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Favourite numbers: saving sets in Parse for the anonymous user, listing them, checking one, adding
 * one more and leaving.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    @Test
    public void savedSetsAreListedAndCheckedAgainstToday() {
        TestSupport.startResultsService();
        // Username is static and so survives between tests; clearing it lets the wait below see
        // only the user that this run signs in.
        Constant.Username = null;
        MainActivity main = TestSupport.openMain("tx");
        TestSupport.waitUntil("the anonymous Parse user", () -> Constant.Username != null);
        TestSupport.row(main.lvFavorite, "Pick 3").performClick();
        // The row click only records an intent; building the activity from it with setup() runs
        // its lifecycle up to resumed.
        ActivityController<ActivityFavoriteNumber> controller = Robolectric.buildActivity(ActivityFavoriteNumber.class,
                shadowOf(main).getNextStartedActivity()).setup();
        ActivityFavoriteNumber favorite = controller.get();
        TestSupport.waitUntil("the enter panel", () -> favorite.mRlFavoriteInfo.getVisibility() == View.VISIBLE);

        ActivityListFavoriteNumber list = enterAndSave(favorite, "4", "5", "6");
        assertEquals("Pick 3", list.mTvGameName.getText().toString());
        assertEquals(1, list.mLlFavoriteList.getChildCount());
        View row = list.mLlFavoriteList.getChildAt(0);
        // The list shows the set joined with spaced dashes, while the check intent below carries
        // it joined with bare dashes.
        assertEquals("4 - 5 - 6", ((TextView) row.findViewById(R.id.tvLotteryNumer)).getText().toString());

        row.findViewById(R.id.btnCheck).performClick();
        Intent check = shadowOf(list).getNextStartedActivity();
        assertEquals(ActivityTicketCheckerResult.class.getName(), check.getComponent().getClassName());
        assertEquals("4-5-6", check.getStringExtra("ticketNumber"));
        assertEquals("TXP3", check.getStringExtra("gameid"));
        // The check is made against today's draw, in yyyyMMdd form.
        assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), check.getStringExtra("selectdate"));

        // Add: the favourites screen resumes on its enter panel, and the save lists both sets.
        list.mBtnAddMore.performClick();
        controller.pause().resume();
        assertEquals(View.VISIBLE, favorite.mRlFavoriteInfo.getVisibility());
        list = enterAndSave(favorite, "7", "8", "9");
        assertEquals(2, list.mLlFavoriteList.getChildCount());

        // Back: the favourites screen does not reopen the list but goes home.
        list.onBackPressed();
        controller.pause().resume();
        assertEquals(MainActivity.class.getName(), shadowOf(favorite).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyCellIsRefused() {
        // Starts the enter screen directly from the extras it reads, without going through the
        // main screen.
        Intent intent = new Intent().putExtra("gameid", "TXP3").putExtra("gamename", "Pick 3")
                .putExtra("number", "1 - 2 - 3").putExtra("ball", "");
        ActivityFavoriteNumber favorite = Robolectric.buildActivity(ActivityFavoriteNumber.class, intent).setup().get();
        favorite.mBtnEnterNumber.performClick();
        cell(favorite, 0).setText("1");
        cell(favorite, 2).setText("3");
        // The middle cell stays empty, so search must stop at the alert.
        favorite.mBtnSearch.performClick();

        // The alert is the latest dialog: no save (with its progress dialog) started after it.
        assertEquals("Please enter every number",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    private static EditText cell(ActivityFavoriteNumber favorite, int i) {
        // The cell is the grid adapter's view for position i; the saves above show that text set
        // on it is what the screen reads.
        return (EditText) favorite.mGvTicketNuber.getAdapter().getView(i, null, favorite.mGvTicketNuber);
    }

    private static ActivityListFavoriteNumber enterAndSave(ActivityFavoriteNumber favorite, String... numbers) {
        favorite.mBtnEnterNumber.performClick();
        for (int i = 0; i < numbers.length; i++) {
            cell(favorite, i).setText(numbers[i]);
        }
        favorite.mBtnSearch.performClick();
        // peek leaves the intent queued so that getNextStartedActivity below can take it; taking
        // it also clears the queue for the next save.
        TestSupport.waitUntil("the list of saved sets", () -> shadowOf(favorite).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(ActivityListFavoriteNumber.class, shadowOf(favorite).getNextStartedActivity())
                .setup().get();
    }
}
