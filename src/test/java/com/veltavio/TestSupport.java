package com.veltavio;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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

    public static void waitUntil(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000;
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
