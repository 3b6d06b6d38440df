package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ad SDK's internal ad error.
 */
public class zzbdd {
}
