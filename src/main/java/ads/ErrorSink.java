package ads;

/** Hears that a request, started at startTime (epoch millis), failed. */
public interface ErrorSink {
    void reportError(int code, long startTime, String message);
}
