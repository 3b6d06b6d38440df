package androidx.lifecycle;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;

/**
 * Stand-in for androidx.lifecycle's ProcessLifecycleOwner: the running app's lifecycle, started
 * when its first activity starts (the app comes to the foreground) and stopped when the last one
 * stops.
 */
public class ProcessLifecycleOwner implements LifecycleOwner, Application.ActivityLifecycleCallbacks {
    private static ProcessLifecycleOwner instance;
    private final Application app;
    private final LifecycleRegistry registry = new LifecycleRegistry(this);
    private int startedActivities;

    private ProcessLifecycleOwner(Application app) {
        this.app = app;
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        app.registerActivityLifecycleCallbacks(this);
    }

    /** The owner of the app that runs now. */
    public static synchronized ProcessLifecycleOwner get() {
        Application current = ActivityThread.currentApplication();
        if (instance == null || instance.app != current) {
            instance = new ProcessLifecycleOwner(current);
        }
        return instance;
    }

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (++startedActivities == 1) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Stops as soon as the count falls to zero, while the library waits briefly so that a
        // rotation does not stop it.
        if (--startedActivities == 0) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    /**
     * No ON_RESUME or ON_PAUSE is ever sent, so this lifecycle never reaches RESUMED, unlike the
     * library's.
     */
    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
