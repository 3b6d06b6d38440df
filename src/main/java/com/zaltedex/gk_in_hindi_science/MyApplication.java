/*
 * Runs once per process at startup. It applies the saved night-mode choice before any activity
 * draws, initialises the Mobile Ads SDK and creates the app open ad manager.
 */
package com.zaltedex.gk_in_hindi_science;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.LifecycleObserver;

import helper.AdsInitializer;

import com.google.android.gms.ads.MobileAds;

public class MyApplication extends Application implements LifecycleObserver {
    public static final int initialMode = 0;

    @Override
    public void onCreate() {
        super.onCreate();

        Context context = this.getApplicationContext();
        // The preferences file is named after the app name plus "_prefs"; when the "nightmode" key
        // is missing, day mode is used.
        SharedPreferences prefs = context.getSharedPreferences(
                context.getResources().getString(R.string.app_name) +"_prefs", Context.MODE_PRIVATE);
        boolean nightMode = prefs.getBoolean("nightmode", false);
        int mode = nightMode ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
        AppCompatDelegate.setDefaultNightMode(mode);

        // The AppOpenManager created below is not stored here; it stays reachable through the
        // lifecycle callbacks it registers in its constructor.
        MobileAds.initialize(this, AdsInitializer.INSTANCE);
        // [START add_observer]
        new AppOpenManager(this);
        // [END add_observer]
    }
}
