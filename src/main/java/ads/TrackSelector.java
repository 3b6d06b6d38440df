package ads;

/** Selects the media tracks to play. */
public interface TrackSelector {
}
