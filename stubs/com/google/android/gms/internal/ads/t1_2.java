package com.google.android.gms.internal.ads;

import ads.VideoHandle;

/**
 * Stand-in for the ad SDK's internal ad view, which holds the video of the ad it shows.
 */
public class t1_2 {
    private final VideoHandle video;

    public t1_2(VideoHandle video) {
        this.video = video;
    }

    /** The ad's video, or null when it has none. */
    public VideoHandle p0() {
        return video;
    }
}
