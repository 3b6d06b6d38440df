package dynamic;

import android.os.IBinder;

/**
 * Loads an interface from a binder of the named remote class.
 */
public abstract class RemoteLoader {
    /** The name of the remote class whose binder this loader turns into an interface. */
    public final String className;

    public RemoteLoader(String className) {
        this.className = className;
    }

    /** Turns the binder into the interface it serves; null stays null. */
    public abstract Object asInterface(IBinder iBinder);
}
