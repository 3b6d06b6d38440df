package dynamic;

import android.os.RemoteException;

/**
 * Wraps an object so that it can be handed through an interface that knows nothing of its type.
 */
public final class Wrapper<T> {
    private final T value;

    public Wrapper(T value) {
        this.value = value;
    }

    /**
     * Returns the object inside a wrapper; throws NullPointerException for null and
     * RemoteException for anything that is not a wrapper made here.
     */
    public static Object unwrap(Object wrapped) throws RemoteException {
        if (wrapped instanceof Wrapper) {
            return ((Wrapper<?>) wrapped).value;
        }
        throw new RemoteException("Not a wrapper: " + wrapped.getClass().getName());
    }
}
