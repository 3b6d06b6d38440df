/*
 * On construction, unwraps the holder's wrapped context and, when that yields a Context, creates a
 * MediaView on it and hands it to the holder inside a Wrapper. A NullPointerException or
 * RemoteException while unwrapping, or a RemoteException while setting, is logged and swallowed,
 * leaving the holder without a media view.
 */
package ads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.formats.MediaView;

import dynamic.Wrapper;
import logging.AdLog;
import nativead.NativeAdPart;

public final class MediaViewSetter implements NativeAdPart {
    public final AdHolder adHolder;

    public MediaViewSetter(AdHolder adHolder) {
        this.adHolder = adHolder;
        Context context = null;
        try {
            context = (Context) Wrapper.unwrap(adHolder.getWrappedContext());
        } catch (NullPointerException | RemoteException e) {
            AdLog.error("", e);
        }
        if (context != null) {
            MediaView mediaView = new MediaView(context);
            try {
                this.adHolder.setMediaView(new Wrapper<>(mediaView));
            } catch (RemoteException e2) {
                AdLog.error("", e2);
            }
        }
    }
}
