package util;

import android.util.Log;

/** Records errors the ads code met, with where they happened, in the log. */
public final class ErrorReporter {
    private static final String TAG = "ErrorReporter";

    private ErrorReporter() {
    }

    public static void report(int code, Throwable th, String where) {
        Log.e(TAG, where + ": error code " + code, th);
    }
}
