package ads;

import android.os.RemoteException;

/**
 * Holds a native ad's views; calls on it may cross a process boundary.
 */
public interface AdHolder {
    /** Returns the holder's context wrapped in a {@link dynamic.Wrapper}. */
    Object getWrappedContext() throws RemoteException;

    /** Takes the media view, wrapped in a {@link dynamic.Wrapper}. */
    void setMediaView(Object wrappedMediaView) throws RemoteException;
}
