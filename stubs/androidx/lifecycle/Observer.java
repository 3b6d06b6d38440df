package androidx.lifecycle;

/**
 * Stand-in for androidx.lifecycle's Observer (lifecycle-livedata, served only as an AAR).
 */
public interface Observer<T> {
    void onChanged(T value);
}
