package ads;

/**
 * Describes the event that listeners are told of.
 */
public interface EventInfo {
}
