/*
 * Keeps one app open ad cached and shows it when the app as a whole returns to the foreground. The
 * activity callbacks track whichever activity was last started or resumed; loadAd reads the ad
 * unit string from it and show uses it as the host. The process ON_START event shows a cached ad
 * under 240 minutes old, or otherwise starts a load. MyApplication creates the manager once, and
 * the constructor registers it for both kinds of callback.
 */
package com.zaltedex.gk_in_hindi_science;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import helper.FullScreenCallback;

import java.util.Date;

/** Loads app open ads and shows them when the app moves to the foreground. */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Set by the load callback; it stays null until the first successful load, and a failed load
     * leaves it unchanged.
     */
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public Activity currentActivity;

    /**
     * Time of the last successful load in epoch milliseconds. The initial 0 does no harm because
     * isAdAvailable also requires a non-null ad.
     */
    public long loadTime = 0;

    /**
     * Static, so it is shared across instances; nothing in this class sets it.
     */
    public static boolean isShowingAd = false;

    public final MyApplication app;

    public AppOpenManager(MyApplication app) {
        this.app = app;
        this.app.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void loadAd() {

        // Do not load ad if there is an unused ad.
        if (isAdAvailable()) {
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd appOpenAd) {
                        AppOpenManager.this.appOpenAd = appOpenAd;
                        loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }
                };

        AdRequest.Builder testDeviceListbuilder = new AdRequest.Builder();
        testDeviceListbuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest config = testDeviceListbuilder.build();

        // Requires currentActivity to be non-null; it is set when an activity starts or resumes.
        String adUnitId = currentActivity.getString(R.string.end_ad_unit_id);

        AppOpenAd.load(app, adUnitId, config, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);

    }

    /**
     * Worked example: an ad loaded 300 minutes ago gives 300 < 240, which is false, so the ad
     * counts as unavailable and the next onStart loads a new one.
     */
    public boolean isAdAvailable() {
        // Check if ad was loaded less than 240 minutes ago.
        double ADS_PERIOD_IN_MNT = 240.0;
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerMinute = 60000;
        double dtmnt = (double) dateDifference / (double) numMilliSecondsPerMinute;
        boolean wasLoadTimeLessThanNHoursAgo =  (  dtmnt < ADS_PERIOD_IN_MNT  ) ;
        return (appOpenAd != null && wasLoadTimeLessThanNHoursAgo);
    }


    /** LifecycleObserver methods */


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

        // Show the ad (if available) when the app moves to foreground.
        if (isShowingAd || !isAdAvailable()) {
            // Calling loadAd while an ad is showing is harmless, because it returns early whenever
            // a fresh ad is already cached.
            loadAd();
            return;
        }
        FullScreenCallback fullScreenContentCallback =
                new FullScreenCallback(AppOpenManager.this
                );
        // The callback is given this manager so it can act on it when the full-screen ad changes
        // state.
        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        appOpenAd.show(currentActivity);

    }


    /** ActivityLifecycleCallback methods */
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(
            Activity activity,
            Bundle bundle) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the reference when any activity is destroyed, so a destroyed activity is not held
        // until another one starts.
        currentActivity = null;
    }

}
