// Stand-in for an AWS Pinpoint analytics event.
package com.amazonaws.mobileconnectors.pinpoint.analytics;

public class AnalyticsEvent {
    public final String eventType;

    public AnalyticsEvent(String eventType) {
        this.eventType = eventType;
    }
}
