/*
 * Passes the delegate creator's implementation class name to RemoteLoader and converts binders
 * into NativeAdViewDelegateCreator instances.
 */
package ads;

import android.os.IBinder;
import android.os.IInterface;

import dynamic.RemoteLoader;

public final class NativeAdViewDelegateCreatorLoader extends RemoteLoader {
    public NativeAdViewDelegateCreatorLoader() {
        super("com.google.android.gms.ads.NativeAdViewDelegateCreatorImpl");
    }

    @Override
    public final Object asInterface(IBinder binder) {
        // A null binder gives null; a same-process object that already implements the interface is
        // used directly, and any other binder is wrapped in NativeAdViewDelegateCreatorProxy.
        NativeAdViewDelegateCreator creator;
        if (binder == null) {
            creator = null;
        } else {
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegateCreator");
            if (localInterface instanceof NativeAdViewDelegateCreator) {
                creator = (NativeAdViewDelegateCreator) localInterface;
            } else {
                creator = new NativeAdViewDelegateCreatorProxy(binder);
            }
        }
        return creator;
    }
}
