package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ad SDK's internal ad error: its code (l) and message.
 */
public class zzbdd {
    public int l;
    public String message;
}
