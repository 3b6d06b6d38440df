package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ad SDK's internal value type that resource keys hold (tag value, track type).
 */
public class zzkc {
}
