// Stand-in for AWS Pinpoint: sessions and events are only logged, nothing is sent.
package com.amazonaws.mobileconnectors.pinpoint;

import android.util.Log;

import com.amazonaws.mobileconnectors.pinpoint.analytics.AnalyticsEvent;

public class PinpointManager {
    private final SessionClient sessionClient = new SessionClient();
    private final AnalyticsClient analyticsClient = new AnalyticsClient();

    public PinpointManager(PinpointConfiguration configuration) {
    }

    public SessionClient getSessionClient() {
        return sessionClient;
    }

    public AnalyticsClient getAnalyticsClient() {
        return analyticsClient;
    }

    public static class SessionClient {
        public void startSession() {
            Log.d("Pinpoint", "session started");
        }
    }

    public static class AnalyticsClient {
        public AnalyticsEvent createEvent(String eventType) {
            return new AnalyticsEvent(eventType);
        }

        public void recordEvent(AnalyticsEvent event) {
            Log.d("Pinpoint", "event " + event.eventType);
        }

        /**
         * Sends nothing in this stub; the real client submits the recorded events to Pinpoint.
         */
        public void submitEvents() {
        }
    }
}
