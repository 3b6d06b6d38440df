package com.google.android.gms.internal.ads;

import java.util.List;

/**
 * Stand-in for the ad SDK's internal metadata: the frames of an ID3 tag, in order.
 */
public final class zzabe {
    public final List<zzacg> frames;

    public zzabe(List<zzacg> frames) {
        this.frames = List.copyOf(frames);
    }
}
