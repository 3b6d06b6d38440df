package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' LoadAdError (the stand-in never fails a load).
 */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
