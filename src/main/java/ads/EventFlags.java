package ads;

/** The set of events a listener is told of at once. */
public interface EventFlags {
}
