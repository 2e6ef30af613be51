/*
 * Robolectric tests that open a Texas game's row in MainActivity's results, hot/cold and charts
 * lists, then compare each screen with values the test works out on its own. Past draws and the
 * frequency ranking are checked against the draws.csv test resource. Hot/cold numbers are checked
 * against the XML the results service returns. Every screen is built from the intent the previous
 * one started, and waitUntil keeps the main looper running until its asynchronous data arrives.
 */
package com.veltavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Past results, hot/cold numbers and frequency charts, each from its MainActivity row, against the
 * stand-in's draw history (draws.csv) or its answer.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultsAndStatsTest {

    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.startResultsService();
        main = TestSupport.openMain("tx");
    }

    @Test
    public void resultsRowListsTheLast30DrawsOfTheGame() {
        TestSupport.row(main.mLvLotteryResult, "Lotto Texas").performClick();
        ActivityResultLottoPast past = Robolectric.buildActivity(ActivityResultLottoPast.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestSupport.waitUntil("the past draws", () -> past.mLvPastResult.getAdapter() != null);

        // history is oldest first, so row i of the list is entry size - 1 - i: row 0 is the newest
        // draw and row 29 the 30th newest.
        List<String[]> history = history("TXLT");
        assertEquals("Lotto Texas", past.lottoGameName.getText().toString());
        assertEquals(30, past.mLvPastResult.getAdapter().getCount());
        for (int i = 0; i < 30; i++) {
            String[] draw = history.get(history.size() - 1 - i);
            View row = past.mLvPastResult.getAdapter().getView(i, null, past.mLvPastResult);
            // The file keeps ISO yyyy-MM-dd dates while each row shows MM/dd/yyyy, so the expected
            // text is reformatted.
            String date = LocalDate.parse(draw[1]).format(DateTimeFormatter.ofPattern("MM/dd/yyyy"));
            assertEquals(date, text(row, R.id.tvDay));
            assertEquals(draw[2], text(row, R.id.tvLotteryNumer));
        }
        assertPasscodeNotLogged();
    }

    @Test
    public void hotColdRowShowsHotColdOverdueNumbersAndSmartPicks() throws Exception {
        TestSupport.row(main.lvHotCold, "Powerball").performClick();
        ActivityNumbersHot hot = Robolectric.buildActivity(ActivityNumbersHot.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestSupport.waitUntil("the smart picks", () -> hot.mLlSmartPicksList.getChildCount() > 0);

        // The expected values come from asking the service for the same game directly, not from
        // the screen.
        String served = served("/script/xml_smart_pick?game=TXPB");
        // A comma-separated tag value is shown with three spaces between numbers, so a value of
        // 4,8,15 is expected as 4   8   15.
        assertEquals(tag(served, "top_hot_numbers").get(0).replace(",", "   "), hot.mTvTopHotLotteryNumber.getText().toString());
        assertEquals(tag(served, "top_cold_numbers").get(0).replace(",", "   "), hot.mTvTopColdLotteryNumber.getText().toString());
        assertEquals(tag(served, "top_overdue_numbers").get(0).replace(",", "   "), hot.mTvTopOverdueLotteryNumber.getText().toString());
        List<String> picks = tag(served, "smartpick_comb");
        // Exactly three picks are shown, each with its dashes turned into three spaces.
        assertEquals(3, hot.mLlSmartPicksList.getChildCount());
        for (int i = 0; i < picks.size(); i++) {
            assertEquals(picks.get(i).replace("-", "   "), text(hot.mLlSmartPicksList.getChildAt(i), R.id.tvLotteryNumer));
        }
        assertPasscodeNotLogged();
    }

    @Test
    public void chartsRowAndAFreeDrawAmountRankTheNumbersOfThoseDraws() {
        TestSupport.row(main.lvCharts, "Lotto Texas").performClick();
        ActivityChoseDrawAmountLineGraph chooser = Robolectric.buildActivity(ActivityChoseDrawAmountLineGraph.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        chooser.draws15.performClick();
        ActivityGraphsSortRank chart = Robolectric.buildActivity(ActivityGraphsSortRank.class,
                shadowOf(chooser).getNextStartedActivity()).setup().get();
        TestSupport.waitUntil("the ranked numbers", () -> chart.mLlRankList.getChildCount() > 0);

        List<String[]> history = history("TXLT");
        // Indexes 1 to 54 hold each number's count over the last 15 draws; index 0 stays unused,
        // and a number above 54 in the file would throw.
        int[] hits = new int[55];
        for (String[] draw : history.subList(history.size() - 15, history.size())) {
            for (String number : draw[2].split("-")) {
                hits[Integer.parseInt(number)]++;
            }
        }
        List<Integer> ranked = new ArrayList<>();
        for (int number = 1; number <= 54; number++) {
            ranked.add(number);
        }
        // Most hits first, with ties broken by the smaller number: if 40 was drawn 4 times and 2
        // and 7 were drawn 3 times each, the order starts 40, 2, 7.
        ranked.sort(Comparator.comparingInt((Integer number) -> -hits[number]).thenComparingInt(number -> number));
        assertEquals("Ranked over the last 15 draws", chart.mTvTitle.getText().toString());
        // All 54 numbers are listed, including those never drawn, which show 0 times.
        assertEquals(54, chart.mLlRankList.getChildCount());
        for (int i = 0; i < 54; i++) {
            assertEquals((i + 1) + ".   " + ranked.get(i) + "   drawn " + hits[ranked.get(i)] + " times",
                    text(chart.mLlRankList.getChildAt(i), R.id.tvLotteryNumer));
        }
    }

    /**
     * Fails on the first log message, from any tag, that holds the YOUR_PASSCODE text, and reports
     * that message.
     */
    private static void assertPasscodeNotLogged() {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, String.valueOf(item.msg).contains("YOUR_PASSCODE"));
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The game's draws up to today from draws.csv, oldest first: {game id, yyyy-MM-dd, numbers}. */
    private static List<String[]> history(String gameId) {
        List<String[]> draws = new ArrayList<>();
        // A missing resource or a line without a date field throws here and is turned into an
        // AssertionError, failing the test.
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                ResultsAndStatsTest.class.getResourceAsStream("/resultsservice/draws.csv"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] fields = line.split(",");
                // ISO dates compare as strings in date order, so this keeps rows up to and
                // including today and drops any dated later.
                if (fields[0].equals(gameId) && fields[1].compareTo(LocalDate.now().toString()) <= 0) {
                    draws.add(fields);
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Sorting on the date string gives oldest first; rows that share a date keep their file
        // order, since the sort is stable.
        draws.sort(Comparator.comparing((String[] draw) -> draw[1]));
        return draws;
    }

    private static String served(String path) throws Exception {
        // Reads the whole body of a GET to the results service, on the same port TestSupport
        // starts it on, as UTF-8.
        try (InputStream in = new URL("http://127.0.0.1:8765" + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static List<String> tag(String xml, String name) {
        List<String> values = new ArrayList<>();
        // The lazy group takes each element's text up to its own closing tag; since the dot does
        // not match line breaks, a value spanning lines is not found.
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">").matcher(xml);
        while (m.find()) {
            values.add(m.group(1));
        }
        return values;
    }
}
