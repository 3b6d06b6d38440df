package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ad SDK's internal key status enum.
 */
public enum s8 {
    UNKNOWN_STATUS, ENABLED, DISABLED, DESTROYED
}
