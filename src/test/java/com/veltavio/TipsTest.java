/*
 * Drives MainActivity under Robolectric: it calls the tip loader by reflection, waits for the tips
 * list adapter, then clicks the second row's video and read-more buttons and checks the intents
 * and read-more fields. It then turns on activity checking, so that the same clicks must end in a
 * toast.
 */
package com.veltavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.veltavio.Model.TipsPojo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/**
 * The tip rows MainActivity builds from the backend's LotteryTips rows open their video, and the tip
 * in full with the same video.
 */
@RunWith(RobolectricTestRunner.class)
public class TipsTest {

    @Test
    public void tipRowOpensItsVideoAndReadMoreShowsTheTipWithTheSameVideo() throws Exception {
        TestSupport.startResultsService();
        MainActivity main = TestSupport.openMain("tx");
        // getParseTips has no caller in the app yet
        Method getParseTips = MainActivity.class.getDeclaredMethod("getParseTips");
        // Without this, invoke rejects any method that is not public with IllegalAccessException.
        getParseTips.setAccessible(true);
        getParseTips.invoke(main);
        // The next lines read the adapter directly, so reading it before this condition holds
        // would throw a NullPointerException.
        TestSupport.waitUntil("the tip rows", () -> main.mlvTips.getAdapter() != null);
        TipsPojo tip = (TipsPojo) main.mlvTips.getAdapter().getItem(1);
        View row = main.mlvTips.getAdapter().getView(1, null, main.mlvTips);
        // Clears the starts recorded while the screen opened, so getNextStartedActivity below
        // returns the video intent from this click.
        shadowOf(main).clearNextStartedActivities();

        row.findViewById(R.id.watchVideo).performClick();
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertTrue(video.getDataString().startsWith("https://example.com/tips/"));

        row.findViewById(R.id.readMore).performClick();
        ReadMoreActivity readMore = TestSupport.next(main, ReadMoreActivity.class);
        assertEquals(tip.getTipName(), readMore.mTvTitle.getText().toString());
        assertEquals(tip.getTipDescription(), readMore.mTvDescription.getText().toString());
        readMore.mBtnVideo.performClick();
        assertEquals(video.getDataString(), shadowOf(readMore).getNextStartedActivity().getDataString());

        // with no app that opens the link, both buttons say so and the screens stay
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        row.findViewById(R.id.watchVideo).performClick();
        assertEquals("Please try again later", ShadowToast.getTextOfLatestToast());
        // After the reset, the next check sees only the read-more button's toast, not the row's.
        ShadowToast.reset();
        readMore.mBtnVideo.performClick();
        assertEquals("Please try again later", ShadowToast.getTextOfLatestToast());
    }
}
