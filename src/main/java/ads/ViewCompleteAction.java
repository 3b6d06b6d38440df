/*
 * Calls p0 on the object cast to t1_2 and calls complete on the returned VideoHandle when it is
 * not null.
 */
package ads;

import java.util.Map;

public final class ViewCompleteAction implements MessageHandler {
    @Override
    public final void apply(Object obj, Map map) {
        VideoHandle videoHandle = ((com.google.android.gms.internal.ads.t1_2) obj).p0();
        if (videoHandle != null) {
            videoHandle.complete();
        }
    }
}
