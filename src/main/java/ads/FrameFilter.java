package ads;

/** Picks the ID3 frames to decode, by tag version and frame id (e.g. "TIT2", or "TT2" in version 2). */
public interface FrameFilter {
    boolean include(int majorVersion, String frameId);
}
