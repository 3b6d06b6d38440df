package ads;

/** Hears that a request, started at startTime (epoch millis), succeeded. */
public interface LatencyListener {
    void reportSuccess(int code, long startTime);
}
