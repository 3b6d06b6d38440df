package com.google.android.gms.internal.ads;

import ads.PendingListener;

/**
 * Stand-in for the ad SDK's internal holder of a pending listener (o), guarded by the holder's
 * own lock.
 */
public class p4_2 {
    public PendingListener o;
}
