package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ad SDK's internal ID3 frame: its id and its body bytes.
 */
public final class zzacg {
    public final String id;
    public final byte[] data;

    public zzacg(String id, byte[] data) {
        this.id = id;
        this.data = data;
    }
}
