/*
 * Sends ad errors to Log.e under the tag "Ads", together with the throwable's stack trace.
 */
package logging;

import android.util.Log;

/**
 * The ads' log.
 */
public final class AdLog {
    public static final String TAG = "Ads";

    private AdLog() {
    }

    public static void error(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
