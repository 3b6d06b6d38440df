package ads;

/** The playback state of an ad's media. */
public interface PlaybackState {
}
