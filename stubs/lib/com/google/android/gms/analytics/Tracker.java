/*
 * Stand-in for Google Analytics' Tracker (see GoogleAnalytics.java beside it): it records its
 * settings and sends nothing.
 */
package com.google.android.gms.analytics;

public class Tracker {
    private final int configResId;
    private boolean advertisingIdCollection;
    private boolean exceptionReporting;

    Tracker(int configResId) {
        this.configResId = configResId;
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        this.advertisingIdCollection = enabled;
    }

    public void enableExceptionReporting(boolean enabled) {
        this.exceptionReporting = enabled;
    }
}
