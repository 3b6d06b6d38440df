/*
 * The single enum constant gives one shared listener for the ads SDK. It writes only a debug log
 * line and never reads the status.
 */
package helper;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Hears that the ads SDK has finished initialising.
 */
public enum AdsInitializer implements OnInitializationCompleteListener {
    INSTANCE;

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        Log.d("AdsInitializer", "initialized");
    }
}
