package ads;

/**
 * Listens to a player's playback.
 */
public interface PlaybackListener {
}
