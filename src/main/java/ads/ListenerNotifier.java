package ads;

/**
 * Hands events on to listeners.
 */
public interface ListenerNotifier {
}
