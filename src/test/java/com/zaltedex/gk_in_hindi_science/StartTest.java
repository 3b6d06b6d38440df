/*
 * Starts the home screen twice and then reruns the application's onCreate, checking the start-up
 * work: Firebase topic subscription, the alert notification channel, the banner ad and the stored
 * night mode. The recorded topic list is cleared first, so only subscriptions from these starts
 * are counted.
 */
package com.zaltedex.gk_in_hindi_science;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.ads.AdView;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startAppliesNightModeSubscribesOnceAndShowsBanner() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // With no stored preference the app runs in day mode.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        FirebaseMessaging.getInstance().topics.clear();
        ActivityController<MainActivity> firstStart = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity first = firstStart.get();
        // The second start, stopped at once, adds no topics. The list holds only the two from the
        // first start, and the last of them is saved under "fcmtopic".
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop();
        assertEquals(Arrays.asList("gkhindiscience", "gkhindiscience1"), FirebaseMessaging.getInstance().topics);
        assertEquals("gkhindiscience1", first.adHelper.getData("fcmtopic"));

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The "alerts" channel exists at high importance once the app has started.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("alerts").getImportance());
        assertTrue(first.adContainer.getChildAt(0) instanceof AdView);

        firstStart.pause().stop();
        // commit writes synchronously, so the following onCreate reads the new value.
        app.getSharedPreferences("GK in Hindi Science_prefs", Context.MODE_PRIVATE).edit()
                .putBoolean("nightmode", true).commit();
        // Running onCreate again reapplies the stored night mode preference.
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }
}
