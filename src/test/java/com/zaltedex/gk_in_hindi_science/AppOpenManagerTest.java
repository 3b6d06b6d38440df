/*
 * Robolectric test of AppOpenManager, which is found through Application's private list of
 * lifecycle callbacks. It drives MainActivity through stop and restart with ads planted in the
 * manager. An ad within its age limit is shown when the app returns and is then replaced by a new
 * load. An ad whose load time is moved back 241 minutes is not shown and is replaced.
 */
package com.zaltedex.gk_in_hindi_science;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    /** An app-open ad that notes whether it was shown. */
    static class NotedAd extends AppOpenAd {
        /**
         * Set before the real show runs, so the test can see that a show was attempted.
         */
        boolean shown;

        @Override
        public void show(Activity activity) {
            shown = true;
            super.show(activity);
        }
    }

    /** The manager MyApplication registered when the app started. */
    static AppOpenManager manager() throws Exception {
        // Reads the callback list by reflection and throws AssertionError if no AppOpenManager is
        // in it.
        Field callbacks = Application.class.getDeclaredField("mActivityLifecycleCallbacks");
        callbacks.setAccessible(true);
        for (Object callback : (List<?>) callbacks.get(RuntimeEnvironment.getApplication())) {
            if (callback instanceof AppOpenManager) return (AppOpenManager) callback;
        }
        throw new AssertionError("no AppOpenManager registered");
    }

    @Test
    public void firstStartLoadsALaterStartShowsAFreshAdAndLoadsTheNext() throws Exception {
        AppOpenManager manager = manager();
        // setup runs the activity through create, start and resume, and that first start must
        // already have loaded an ad.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        assertNotNull(manager.appOpenAd);

        NotedAd fresh = new NotedAd();
        manager.appOpenAd = fresh;
        // Coming back to the foreground shows the planted ad. Afterwards isShowingAd is false
        // again and a different ad has been loaded in its place.
        home.pause().stop().restart();
        assertTrue(fresh.shown);
        assertFalse(AppOpenManager.isShowingAd);
        assertNotSame(fresh, manager.appOpenAd);
        assertNotNull(manager.appOpenAd);

        NotedAd stale = new NotedAd();
        manager.appOpenAd = stale;
        // Moving loadTime back 241 minutes makes the ad stale. On the next restart it is not shown
        // and is replaced by a new load.
        manager.loadTime -= 241 * 60_000L;
        home.stop().restart();
        assertFalse(stale.shown);
        assertNotSame(stale, manager.appOpenAd);
    }
}
