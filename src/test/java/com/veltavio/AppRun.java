package com.veltavio;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start: opens MainActivity for a stored location (-Dlocation=tx, ca or ny) with the
 * results stand-in and the Parse server running, prints the SEARCH rows and writes
 * target/main-screen.png. Not part of the test suite (its name does not end in Test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRun {

    @Test
    public void start() throws Exception {
        TestSupport.startResultsService();
        MainActivity activity = TestSupport.openMain(System.getProperty("location", "tx"));
        ListView games = activity.mLvScannerGames;
        for (int i = 0; i < games.getAdapter().getCount(); i++) {
            View row = games.getAdapter().getView(i, null, games);
            System.out.println(text(row, R.id.tvLotteryName) + ": " + text(row, R.id.tvLotteryNumer)
                    + "  " + text(row, R.id.tvPowerballAndPowerPlay));
        }
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/main-screen.png");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
