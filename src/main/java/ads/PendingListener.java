package ads;

/** A listener waiting to be told that what it waits for is ready. */
public interface PendingListener {
    void notifyReady();
}
