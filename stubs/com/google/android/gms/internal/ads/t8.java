package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ad SDK's internal key output prefix type enum.
 */
public enum t8 {
    UNKNOWN_PREFIX, TINK, LEGACY, RAW, CRUNCHY
}
