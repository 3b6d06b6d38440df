package ads;

/** Logs how long requests took, in millis. */
public interface LatencyLogger {
    void logSuccess(int code, long latencyMillis);

    void logFailure(int code, long latencyMillis, String adUnitId, String requestId, Throwable cause, String message);
}
