package ads;

/** Supplies a future result. */
public interface FutureSource {
    PendingResult getFuture();
}
