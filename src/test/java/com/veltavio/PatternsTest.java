package com.veltavio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.IntPredicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class PatternsTest {

    @Before
    public void setUp() {
        TestSupport.startResultsService();
    }

    @Test
    public void oddEvenPatternsCountTheServedDraws() throws Exception {
        ActivityChoseDrawAmountEvenPatterns chooser = chooser("tx", "Pick 3", R.id.evenOddPatternButton, ActivityChoseDrawAmountEvenPatterns.class);
        // The draw-count button starts the result screen with that count; next builds it from the
        // recorded intent.
        chooser.draws45.performClick();
        ActivityResultPastOddEven screen = TestSupport.next(chooser, ActivityResultPastOddEven.class);

        // 45 draws: each of the last 45 once, none counted twice
        assertBreakdown(screen, "TXP3", 45, n -> n % 2 == 0, "E", "O");
        assertEquals("Pick 3 Odd/Even Patterns", screen.mTvTitle.getText().toString());

        // a game the stand-in does not serve gets a line of text, and the wait ends with a message
        Intent unknown = new Intent(RuntimeEnvironment.getApplication(), ActivityResultPastOddEven.class)
                .putExtra("game_id", "TXXX").putExtra("game_name", "No Such Game").putExtra("draws", "15");
        // TXXX is not served, so only the progress dialog shown during setup matters: it must
        // close, and a toast must follow.
        Robolectric.buildActivity(ActivityResultPastOddEven.class, unknown).setup();
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        TestSupport.waitUntil("the end of the wait", () -> !wait.isShowing());
        assertEquals("Please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void highLowPatternsMarkTheServedDrawsAgainstHalfTheBallAmount() throws Exception {
        ActivityChoseDrawAmountHighPatterns chooser = chooser("ca", "Daily 3", R.id.highLowPatternButton, ActivityChoseDrawAmountHighPatterns.class);
        // The buttons get their listeners only once the game's ball amount is known, so a click
        // made earlier would do nothing.
        TestSupport.waitUntil("the ball amount", () -> chooser.draws15.hasOnClickListeners());
        chooser.draws15.performClick();
        ActivityResultPastHigh screen = TestSupport.next(chooser, ActivityResultPastHigh.class);

        // Daily 3's ball amount is 9 (parse/seed.json): 0 to 4 are low
        assertBreakdown(screen, "CAD3", 15, n -> n <= 4, "L", "H");
        assertEquals("Daily 3 High/Low Patterns", screen.mTvTitle.getText().toString());
    }

    @Test
    public void sumPatternsAddUpTheServedDraws() throws Exception {
        ActivityChoseDrawAmountPatterns chooser = chooser("tx", "Pick 3", R.id.sumPatternButton, ActivityChoseDrawAmountPatterns.class);
        chooser.draws30.performClick();
        ActivityResultSums screen = TestSupport.next(chooser, ActivityResultSums.class);
        // The sums screen fills its list only after its request returns.
        TestSupport.waitUntil("the sums", () -> screen.mLvPastResult.getAdapter() != null);

        List<int[]> draws = served("TXP3", 30);
        // One sum per draw, latest first, so sums[0] belongs to the first row.
        int[] sums = draws.stream().mapToInt(d -> Arrays.stream(d).sum()).toArray();
        assertEquals(30, screen.mLvPastResult.getAdapter().getCount());
        assertEquals(String.valueOf(Arrays.stream(sums).min().getAsInt()), screen.lowestSum.getText().toString());
        assertEquals(String.valueOf(Arrays.stream(sums).max().getAsInt()), screen.highestSum.getText().toString());
        // DecimalFormat "#.#" keeps one decimal and drops a trailing zero: sums totalling 404 over
        // 30 draws average 13.466…, shown as "13.5", and a total of 390 shows "13".
        assertEquals(new DecimalFormat("#.#").format(Arrays.stream(sums).average().getAsDouble()), screen.averageSum.getText().toString());
        assertEquals(draws.get(0)[0] + "-" + draws.get(0)[1] + "-" + draws.get(0)[2] + " = " + sums[0], rowText(screen.mLvPastResult));
    }

    @Test
    public void highLowChooserForAGameWithoutBallAmountReturnsToMain() {
        // For a game with no ball amount, the chooser is expected to start MainActivity by itself.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityChoseDrawAmountHighPatterns.class)
                .putExtra("game_id", "TXXX").putExtra("game_name", "No Such Game").putExtra("state", "Texas");
        ActivityChoseDrawAmountHighPatterns chooser = Robolectric.buildActivity(ActivityChoseDrawAmountHighPatterns.class, intent).setup().get();

        TestSupport.waitUntil("a started screen", () -> shadowOf(chooser).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
    }

    /** The chooser a PATTERNS row button opens for a game. */
    private static <T extends Activity> T chooser(String state, String game, int button, Class<T> type) {
        MainActivity main = TestSupport.openMain(state);
        TestSupport.row(main.lvpatterns, game).findViewById(button).performClick();
        return TestSupport.next(main, type);
    }

    /**
     * Checks a breakdown of a digit game's last draws against the draws the stand-in serves: a number for
     * which first holds is marked with the letter e (counted as "even"), any other with o.
     */
    private static void assertBreakdown(ActivityResultPastOddEven screen, String game, int amount, IntPredicate first, String e, String o) throws Exception {
        // The screen fills its list asynchronously; the wait ends when its adapter is set.
        TestSupport.waitUntil("the breakdown", () -> screen.mLvPastResult.getAdapter() != null);
        List<int[]> draws = served(game, amount);
        int firsts = 0;
        Map<String, Integer> patterns = new HashMap<>();
        for (int[] draw : draws) {
            StringBuilder pattern = new StringBuilder();
            for (int n : draw) {
                // The pattern uses E and O whatever e and o are, because the eight result fields
                // are named by E and O: for high/low, a low number counts as E.
                pattern.append(first.test(n) ? "E" : "O");
                firsts += first.test(n) ? 1 : 0;
            }
            patterns.merge(pattern.toString(), 1, Integer::sum);
        }
        // 3 * amount assumes three numbers per draw, which holds for the digit games passed in.
        assertEquals(count(firsts, 3 * amount), screen.evenResults.getText().toString());
        assertEquals(count(3 * amount - firsts, 3 * amount), screen.oddResults.getText().toString());
        // All eight three-letter patterns are listed; one that never occurs must still show 0(0%).
        String[] names = {"EEE", "EEO", "EOE", "EOO", "OOO", "OOE", "OEE", "OEO"};
        TextView[] views = {screen.EEEResult, screen.EEOResult, screen.EOEResult, screen.EOOResult,
                screen.OOOResult, screen.OOEResult, screen.OEEResult, screen.OEOResult};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], count(patterns.getOrDefault(names[i], 0), amount), views[i].getText().toString());
        }
        assertEquals(View.VISIBLE, screen.detailLayout1.getVisibility());
        assertEquals(amount, screen.mLvPastResult.getAdapter().getCount());
        StringBuilder row = new StringBuilder();
        for (int n : draws.get(0)) {
            // The row's letters are joined by the em-dash separator, with spaces exactly as
            // written, using e and o.
            row.append(row.length() == 0 ? "" : " \u2014  ").append(first.test(n) ? e : o);
        }
        assertEquals(row.toString(), rowText(screen.mLvPastResult));
    }

    /** A count as the pattern screens show it: "n(p%)" with p of the whole. */
    private static String count(int n, int whole) {
        // "#" rounds to a whole percent, half-even: 22 of 45 is 48.89 and gives "22(49%)", while 1
        // of 8 is 12.5 and gives "1(12%)".
        return n + "(" + new DecimalFormat("#").format((double) n / whole * 100) + "%)";
    }

    /** The number text of the list's first row. */
    private static String rowText(ListView list) {
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tvLotteryNumer)).getText().toString();
    }

    /** A game's draws the stand-in serves to the screens' request for today and that amount, latest first. */
    private static List<int[]> served(String game, int amount) throws Exception {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from zero, hence the +1; the query matches the one the screens
        // send for today and that count.
        String url = "http://127.0.0.1:8765/script/xml_results_by_date?game=" + game + "&em=" + (c.get(Calendar.MONTH) + 1)
                + "&ed=" + c.get(Calendar.DAY_OF_MONTH) + "&ey=" + c.get(Calendar.YEAR) + "&draws=" + amount;
        // Captures the text of each drawing_results element up to the next tag; its numbers are
        // then split on dashes.
        Matcher m = Pattern.compile("<drawing_results>([^<]*)<").matcher(
                new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8));
        List<int[]> draws = new ArrayList<>();
        while (m.find()) {
            draws.add(Arrays.stream(m.group(1).split("-")).mapToInt(Integer::parseInt).toArray());
        }
        assertEquals(amount, draws.size());
        return draws;
    }
}
