package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ad SDK's internal argument checks.
 */
public final class d_2 {
    private d_2() {
    }

    /** Throws IllegalArgumentException when the condition does not hold. */
    public static void a(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }
}
