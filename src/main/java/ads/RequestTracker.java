package ads;

/** Tracks ad requests. */
public interface RequestTracker {
}
