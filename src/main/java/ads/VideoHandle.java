package ads;

/**
 * The video of an ad view.
 */
public interface VideoHandle {
    /** Tells the video that playback is complete. */
    void complete();
}
