// Stand-in for Google Analytics' Tracker (no analytics server here): a hit is logged with the current screen name.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) { this.trackingId = trackingId; }

    public void setScreenName(String screenName) { this.screenName = screenName; }

    public void send(Map<String, String> params) { Log.d("Tracker", trackingId + " screen=" + screenName + " " + params); }
}
