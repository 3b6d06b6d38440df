package ads;

import android.os.IBinder;
import android.os.IInterface;

import dynamic.RemoteLoader;

public final class NativeAdViewDelegateCreatorLoader extends RemoteLoader {
    public NativeAdViewDelegateCreatorLoader() {
        // This class name is handed to RemoteLoader.
        super("com.google.android.gms.ads.NativeAdViewDelegateCreatorImpl");
    }

    @Override
    public final Object asInterface(IBinder iBinder) {
        NativeAdViewDelegateCreator creator;
        if (iBinder == null) {
            creator = null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegateCreator");
            if (queryLocalInterface instanceof NativeAdViewDelegateCreator) {
                creator = (NativeAdViewDelegateCreator) queryLocalInterface;
            } else {
                creator = new NativeAdViewDelegateCreatorProxy(iBinder);
            }
        }
        return creator;
    }
}
