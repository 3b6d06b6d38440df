package ads;

import android.os.IBinder;

/**
 * A {@link NativeAdViewDelegateCreator} over a binder whose creator lives elsewhere.
 */
public final class NativeAdViewDelegateCreatorProxy implements NativeAdViewDelegateCreator {
    private final IBinder remote;

    public NativeAdViewDelegateCreatorProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
