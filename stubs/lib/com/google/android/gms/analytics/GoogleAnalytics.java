/*
 * Stand-in for Google Analytics (com.google.android.gms:play-services-analytics), which no registry
 * serves with its classes. Only the members that BaseApplication calls. It sends nothing: it keeps
 * the settings it is given and hands out trackers built from the app's tracker configuration.
 */
package com.google.android.gms.analytics;

import android.app.Application;
import android.content.Context;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private final Context context;
    private boolean dryRun;
    private Application reportedApplication;

    private GoogleAnalytics(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics(context);
        }
        return instance;
    }

    public void setDryRun(boolean dryRun) {
        this.dryRun = dryRun;
    }

    public void enableAutoActivityReports(Application application) {
        this.reportedApplication = application;
    }

    /** A tracker configured by the XML resource {@code configResId}. */
    public Tracker newTracker(int configResId) {
        context.getResources().getXml(configResId).close();
        return new Tracker(configResId);
    }
}
