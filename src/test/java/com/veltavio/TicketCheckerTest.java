/*
 * Robolectric tests of checking a Pick 3 ticket whose numbers are typed into
 * ActivityTicketChecker, spoken through ActivitySpeakHint into ActivityTicketCheckerSpeak, or
 * scanned by ActivityTicketCheckerCamera. Each entry is followed by a date picked in the checker's
 * DatePickerDialog and a search against the results service. Helpers open the checker from
 * MainActivity's SEARCH row or build it directly for TXP3, fill its cells, pick the date and check
 * the ActivityTicketCheckerResult it opens. Other tests cover a date without a draw, an answer
 * that is not XML, an empty cell or missing date, and the e-mail registration dialog, which every
 * other test suppresses through skipRegistration before opening a checker.
 */
package com.veltavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Checking a ticket typed, spoken or scanned, from a game's SEARCH row to the result.
 * Pick 3 (TXP3) drew 6-7-9 on 16 December 2026 and nothing before 1 December 2025.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketCheckerTest {

    @Before
    public void setUp() {
        TestSupport.startResultsService();
    }

    /**
     * Storing email_shown as yes, the value the registration dialog saves, keeps that dialog from
     * opening; commit writes it at once, before any checker reads it.
     */
    private static void skipRegistration() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("email_shown", "yes").commit();
    }

    /** Clicks a SEARCH row button of Pick 3 and opens the screen it starts. */
    private static <T extends Activity> ActivityController<T> openFromPick3(int button, Class<T> screen) {
        // Returns the controller rather than the activity, so a caller can drive the screen's
        // lifecycle, as speak does with pause and resume.
        MainActivity main = TestSupport.openMain("tx");
        TestSupport.row(main.mLvScannerGames, "Pick 3").findViewById(button).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /**
     * Builds the checker directly from an intent for TXP3, without going through MainActivity and
     * its list.
     */
    private static ActivityTicketChecker openChecker() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityTicketChecker.class)
                .putExtra("gameid", "TXP3").putExtra("number", "6 - 7 - 9").putExtra("ball", "");
        return Robolectric.buildActivity(ActivityTicketChecker.class, intent).setup().get();
    }

    private static void type(ActivityTicketChecker checker, String... numbers) {
        // Fills the first cells in order. Cells past the given numbers keep their text, and
        // passing more numbers than there are cells makes getChildAt return null and throw.
        for (int i = 0; i < numbers.length; i++) {
            ((EditText) checker.mGvTicketNuber.getChildAt(i)).setText(numbers[i]);
        }
    }

    /** Picks a date in the checker's date picker; month counts from 0. */
    private static void pickDate(ActivityTicketChecker checker, int year, int month, int day) {
        checker.mTvSelectDate.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month counts from 0, so 11 selects December; the date only reaches the checker once
        // OK is pressed and the looper runs.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the checker to open the result screen, opens it and checks what it shows. */
    private static void assertResultScreen(ActivityTicketChecker checker, String numbers, String match) {
        // peek leaves the intent in place for the next line to take; the result screen may start
        // only after the search answers.
        TestSupport.waitUntil("the result screen", () -> shadowOf(checker).peekNextStartedActivity() != null);
        Intent intent = shadowOf(checker).getNextStartedActivity();
        assertEquals(ActivityTicketCheckerResult.class.getName(), intent.getComponent().getClassName());
        ActivityTicketCheckerResult result = Robolectric.buildActivity(ActivityTicketCheckerResult.class, intent).setup().get();
        // The match text is filled in only after the result screen loads, so the checks wait until
        // it is non-empty.
        TestSupport.waitUntil("the match result", () -> !text(result, R.id.tvMatchResult).isEmpty());
        assertEquals(numbers, text(result, R.id.tvTicketNumber));
        // Every caller searched the same draw date, so the date shown is fixed here.
        assertEquals("16 December 2026", text(result, R.id.tvDate));
        assertEquals("Numbers matched: " + match, text(result, R.id.tvMatchResult));
    }

    @Test
    public void typedNumbersOpenTheResultScreenShowingTheMatch() {
        skipRegistration();
        ActivityTicketChecker checker = openFromPick3(R.id.textSearch, ActivityTicketChecker.class).get();
        // Pick 3 gets one cell per number, and the first cell starts empty.
        assertEquals(3, checker.mGvTicketNuber.getChildCount());
        assertEquals("", ((EditText) checker.mGvTicketNuber.getChildAt(0)).getText().toString());

        // Against the drawn 6-7-9, the 7 and 9 match and the 1 does not, which is why the result
        // expects 2.
        type(checker, "9", "7", "1");
        pickDate(checker, 2026, 11, 16);
        assertEquals("16 December 2026", checker.mTvSelectDate.getText().toString());
        checker.mBtnSearch.performClick();

        assertResultScreen(checker, "9 - 7 - 1", "2");
    }

    @Test
    public void aDateWithNoDrawShowsTheNoResultsPanelAndTryAgainLeavesForGood() {
        skipRegistration();
        ActivityTicketChecker checker = openChecker();
        type(checker, "6", "7", "9");
        // Month 5 is June, a date on which this game had no draw.
        pickDate(checker, 2025, 5, 1);
        checker.mBtnSearch.performClick();

        // Without a draw the checker stays on its own screen: the no-results panel replaces the
        // results panel, the title is unchanged and nothing is started.
        TestSupport.waitUntil("the no-results panel", () -> checker.mLlNoResults.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, checker.mLlResults.getVisibility());
        assertEquals("Number Checker", checker.mTvTitle.getText().toString());
        assertNull(shadowOf(checker).getNextStartedActivity());

        checker.mBtnTryAgain.performClick();
        // Try Again finishes the checker.
        assertTrue(checker.isFinishing());
        // The next checker opened stays open, and its back arrow leaves at the first tap.
        ActivityTicketChecker next = openChecker();
        assertFalse(next.isFinishing());
        next.mIvBack.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAnswerThatIsNotXmlEndsTheWaitWithAMessage() {
        skipRegistration();
        // the stand-in answers a game it does not serve with a line of text
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityTicketChecker.class)
                .putExtra("gameid", "TXXX").putExtra("number", "6 - 7 - 9").putExtra("ball", "");
        ActivityTicketChecker checker = Robolectric.buildActivity(ActivityTicketChecker.class, intent).setup().get();
        type(checker, "6", "7", "9");
        pickDate(checker, 2026, 11, 16);
        checker.mBtnSearch.performClick();

        // Taken straight after the click, the latest dialog is the search's progress dialog; the
        // wait ends when it is dismissed.
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        TestSupport.waitUntil("the end of the wait", () -> !wait.isShowing());
        // A toast then reports the failure, and no result screen is opened.
        assertEquals("Please try again later", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(checker).getNextStartedActivity());
    }

    @Test
    public void anEmptyCellOrNoDateShowsTheAlertAndSendsNothing() {
        skipRegistration();
        ActivityTicketChecker checker = openChecker();
        // An empty middle cell with a date picked tests the missing-number check on its own.
        type(checker, "6", "", "9");
        pickDate(checker, 2026, 11, 16);
        checker.mBtnSearch.performClick();
        assertEquals("Please enter every number", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // A second checker, with every cell filled but no date, tests the date check on its own.
        ActivityTicketChecker undated = openChecker();
        type(undated, "6", "7", "9");
        undated.mBtnSearch.performClick();
        // The search would show its "Please wait" dialog (an AlertDialog too) right after this one.
        assertEquals("Please select a date", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Running the looper first means any screen the searches would start is recorded before
        // the checks that none was.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(checker).getNextStartedActivity());
        assertNull(shadowOf(undated).getNextStartedActivity());
    }

    @Test
    public void registrationAsksAgainForABlankAddressAndSavesAUsersRow() {
        // No skipRegistration here, so opening the checker shows the registration dialog with an
        // empty address field.
        openChecker();
        AlertDialog blank = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("", ((EditText) blank.findViewById(R.id.emailAddressCapture)).getText().toString());
        blank.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // OK with a blank address shows a toast, and the checks below show that the dialog was
        // replaced by a new one that is still showing.
        assertEquals("Email Cannot Be Blank", ShadowToast.getTextOfLatestToast());

        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(blank, again);
        assertTrue(again.isShowing());
        // nanoTime makes the address unique to this run, so the query below can only find the row
        // this test saves.
        String address = "ticket" + System.nanoTime() + "@example.com";
        ((EditText) again.findViewById(R.id.emailAddressCapture)).setText(address);
        ((EditText) again.findViewById(R.id.zipCodeCapture)).setText("Austin");
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("You will now recieve email alerts!", ShadowToast.getTextOfLatestToast());
        assertEquals("yes", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("email_shown", null));

        // The save runs in the background: ask again until the row is there.
        List<ParseObject> rows = new ArrayList<>();
        // The flag keeps a single query in flight, since waitUntil polls every 10 ms and would
        // otherwise send a query on each poll. The callback clears the flag, so a query that found
        // nothing is sent again.
        boolean[] asking = {false};
        TestSupport.waitUntil("the Users row", () -> {
            if (rows.isEmpty() && !asking[0]) {
                asking[0] = true;
                ParseQuery.getQuery("Users").whereEqualTo("main_contact", address).findInBackground((found, e) -> {
                    // found is null when the query fails, which counts as nothing found.
                    rows.addAll(found == null ? List.of() : found);
                    asking[0] = false;
                });
            }
            return !rows.isEmpty();
        });
        assertEquals("Austin", rows.get(0).getString("user_entered_location"));
    }

    /** Answers the recogniser ActivitySpeakHint starts; the hint then finishes and the checker resumes. */
    private static void speak(ActivityController<? extends ActivityTicketChecker> checker, String... spoken) {
        Intent hintIntent = shadowOf(checker.get()).getNextStartedActivity();
        assertEquals(ActivitySpeakHint.class.getName(), hintIntent.getComponent().getClassName());
        // The checker is paused while the hint is on top and resumed afterwards, as when another
        // activity covers it.
        checker.pause();
        ActivitySpeakHint hint = Robolectric.buildActivity(ActivitySpeakHint.class, hintIntent).setup().get();
        // The hint names the game's count of numbers, three for Pick 3.
        assertEquals("Say your 3 numbers, one after another", text(hint, R.id.tvSpeakHint));
        hint.findViewById(R.id.btnSpeak).performClick();
        Intent recognise = shadowOf(hint).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognise.getAction());
        // The spoken strings arrive as the recogniser's list of alternatives.
        shadowOf(hint).receiveResult(recognise, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(spoken))));
        assertTrue(hint.isFinishing());
        checker.resume();
    }

    @Test
    public void spokenNumbersEndOnTheResultScreenAndNothingSpokenSearchesNothing() {
        skipRegistration();
        ActivityController<ActivityTicketCheckerSpeak> controller = openFromPick3(R.id.speakSearch, ActivityTicketCheckerSpeak.class);
        ActivityTicketCheckerSpeak checker = controller.get();
        // Answering with no speech at all must neither show a progress dialog nor start a screen,
        // so nothing is searched.
        speak(controller);
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertNull(shadowOf(checker).getNextStartedActivity());

        pickDate(checker, 2026, 11, 16);
        // With the date picked, the speak button starts the hint again.
        checker.mBtnSpeakNumber.performClick();
        // Two alternatives for the same three numbers, one spaced and one not.
        speak(controller, "6 7 9", "679");

        // All three spoken numbers match 6-7-9, so the result shows 3.
        assertResultScreen(checker, "6 - 7 - 9", "3");
    }

    @Test
    public void scannedNumbersEndOnTheResultScreen() {
        skipRegistration();
        ActivityTicketCheckerCamera checker = openFromPick3(R.id.scanButton, ActivityTicketCheckerCamera.class).get();
        // Opening the camera checker starts the barcode scan right away.
        Intent scan = shadowOf(checker).getNextStartedActivity();
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());

        shadowOf(checker).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "6 7 9"));
        // A scan that arrives before a date is chosen shows the date alert, and the search is made
        // only after a date is picked.
        assertEquals("Please select a date", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        pickDate(checker, 2026, 11, 16);
        checker.mBtnSearch.performClick();

        assertResultScreen(checker, "6 - 7 - 9", "3");
    }
}
