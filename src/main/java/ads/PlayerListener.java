package ads;

/** Listens to a player. */
public interface PlayerListener {
}
