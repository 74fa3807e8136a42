/*
 * Stand-in for Google Analytics (the analytics service of Google Play services can't run here, and
 * the only served release that holds these classes is too old for the Play services libraries
 * the app uses). It keeps the hits in memory instead of sending them.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
