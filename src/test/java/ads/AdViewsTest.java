/*
 * Robolectric tests for three ad-view helpers. The first checks ResourceKey's value equality and
 * its argument checks. The second checks that MediaViewSetter gives the holder a MediaView built
 * on the holder's unwrapped context, or logs under AdLog.TAG. The third checks that
 * NativeAdViewDelegateCreatorLoader turns an IBinder into a NativeAdViewDelegateCreator. The
 * Holder double keeps whatever setMediaView receives, after taking it out of its Wrapper.
 */
package ads;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.internal.ads.zzkc;
import dynamic.Wrapper;
import logging.AdLog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdViewsTest {
    static final zzkc TAG = new zzkc();
    static final zzkc TRACK = new zzkc();

    @Test
    public void resourceKeysAreValidatedValues() {
        // Keys built from the same five arguments must be equal and hash alike. Changing the third
        // argument, or swapping the last two numbers, must make them differ.
        ResourceKey key = new ResourceKey("n", TAG, TRACK, 2, 0);
        assertEquals(key, new ResourceKey("n", TAG, TRACK, 2, 0));
        assertEquals(key.hashCode(), new ResourceKey("n", TAG, TRACK, 2, 0).hashCode());
        assertNotEquals(key, new ResourceKey("n", TAG, TAG, 2, 0));
        assertNotEquals(key, new ResourceKey("n", TAG, TRACK, 0, 2));
        // An empty first argument, or 1 and 1 as the last two numbers, is refused with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new ResourceKey("", TAG, TRACK, 0, 0));
        assertThrows(IllegalArgumentException.class, () -> new ResourceKey("n", TAG, TRACK, 1, 1));
    }

    /**
     * getWrappedContext returns exactly what the constructor got: a Wrapper, null, or a bare
     * Context, depending on the case under test.
     */
    static class Holder implements AdHolder {
        final Object context;
        Object media;

        Holder(Object context) {
            this.context = context;
        }

        public Object getWrappedContext() {
            return context;
        }

        public void setMediaView(Object view) throws RemoteException {
            media = Wrapper.unwrap(view);
        }
    }

    @Test
    public void mediaViewSetterHandsAMediaViewOrLogs() {
        Context context = RuntimeEnvironment.getApplication();
        // The context goes in inside a Wrapper, and the MediaView handed to setMediaView must be
        // built on that same Context.
        Holder holder = new Holder(new Wrapper<>(context));
        new MediaViewSetter(holder);
        assertSame(context, ((MediaView) holder.media).getContext());
        // Neither this holder nor the next gives a Context inside a Wrapper. The test expects two
        // log lines under AdLog.TAG from the three setters together.
        new MediaViewSetter(new Holder(null));
        new MediaViewSetter(new Holder(context));
        assertEquals(2, ShadowLog.getLogsForTag(AdLog.TAG).size());
    }

    @Test
    public void loaderTurnsABinderIntoACreator() {
        NativeAdViewDelegateCreatorLoader loader = new NativeAdViewDelegateCreatorLoader();
        // A null binder gives a null creator rather than a proxy.
        assertNull(loader.asInterface(null));
        Binder remote = new Binder();
        // A plain Binder with no local interface comes back wrapped in a creator whose asBinder
        // returns that same binder.
        assertSame(remote, ((NativeAdViewDelegateCreator) loader.asInterface(remote)).asBinder());
        Binder local = new Binder();
        NativeAdViewDelegateCreator creator = () -> local;
        // Once a local interface is attached under this descriptor, the loader must return that
        // object itself. The descriptor has to match the one the loader looks up, or a proxy would
        // come back instead.
        local.attachInterface(creator, "com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegateCreator");
        assertSame(creator, loader.asInterface(local));
    }
}
