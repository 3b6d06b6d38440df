package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for androidx.lifecycle's LiveData (served only as an AAR): a value handed to the
 * observers whose owner is started, on the main thread; an owner that starts later gets the
 * latest value, and a destroyed owner's observers are removed.
 */
public class LiveData<T> {
    private final Map<Observer<? super T>, LifecycleOwner> observers = new LinkedHashMap<>();
    private final Map<Observer<? super T>, Integer> seen = new LinkedHashMap<>();
    private T value;
    private int version;

    public void observe(final LifecycleOwner owner, final Observer<? super T> observer) {
        observers.put(observer, owner);
        seen.put(observer, 0);
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                observers.remove(observer);
                seen.remove(observer);
            } else {
                deliver(observer);
            }
        });
    }

    public T getValue() {
        return value;
    }

    protected void setValue(T value) {
        this.value = value;
        version++;
        for (Observer<? super T> observer : new java.util.ArrayList<>(observers.keySet())) {
            deliver(observer);
        }
    }

    protected void postValue(final T value) {
        new Handler(Looper.getMainLooper()).post(() -> setValue(value));
    }

    private void deliver(Observer<? super T> observer) {
        LifecycleOwner owner = observers.get(observer);
        if (owner != null && version > seen.get(observer)
                && owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            seen.put(observer, version);
            observer.onChanged(value);
        }
    }
}
