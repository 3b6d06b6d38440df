package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for Google Analytics' Tracker: there is no analytics server, so hits are logged.
 */
public class Tracker {
    private final String config;

    Tracker(String config) {
        this.config = config;
    }

    public void send(Map<String, String> hit) {
        Log.d("Tracker", config + " " + hit);
    }
}
