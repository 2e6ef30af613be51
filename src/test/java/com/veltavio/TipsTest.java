package com.veltavio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.veltavio.Adapter.AdapterTipsResult;
import com.veltavio.Model.TipsPojo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A tip row over the backend's LotteryTips rows opens the tip in full, and its video.
 */
@RunWith(RobolectricTestRunner.class)
public class TipsTest {

    @Test
    public void readMoreShowsTheTipAndItsVideoButtonOpensTheVideo() {
        List<ParseObject> rows = new ArrayList<>();
        ParseQuery.getQuery("LotteryTips").findInBackground((found, e) -> rows.addAll(found));
        TestSupport.waitUntil("the LotteryTips rows", () -> !rows.isEmpty());
        ArrayList<TipsPojo> tips = new ArrayList<>();
        for (ParseObject row : rows) {
            TipsPojo tip = new TipsPojo();
            tip.setTipName(row.getString("tipName"));
            tip.setTipDescription(row.getString("tipDescription"));
            tip.setTipVideo(row.getString("tipVideo"));
            tips.add(tip);
        }
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(screen);
        View row = new AdapterTipsResult(screen, R.layout.row_tips, tips).getView(0, null, list);

        row.findViewById(R.id.readMore).performClick();
        ReadMoreActivity readMore = Robolectric.buildActivity(ReadMoreActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals(rows.get(0).getString("tipName"), readMore.mTvTitle.getText().toString());
        assertEquals(rows.get(0).getString("tipDescription"), readMore.mTvDescription.getText().toString());

        readMore.mBtnVideo.performClick();
        Intent video = shadowOf(readMore).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals(rows.get(0).getString("tipVideo"), video.getDataString());
    }
}
