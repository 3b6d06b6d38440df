package ads;

/** A queue of pending ad actions. */
public interface ActionQueue {
}
