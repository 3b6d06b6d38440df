package ads;

/** Told when an asynchronous load fails. */
public interface FailureCallback {
    void onFailure(Throwable th);
}
