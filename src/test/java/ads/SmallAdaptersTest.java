/*
 * Tests two small adapters. ViewCompleteAction completes the video callback held in t1_2 when
 * there is one. SwitchConsumer takes a PlaybackListener, but throws ClassCastException for any
 * other object.
 */
package ads;

import static org.junit.Assert.*;

import com.google.android.gms.internal.ads.t1_2;
import java.util.HashMap;
import org.junit.Test;

public class SmallAdaptersTest {
    @Test
    public void viewCompleteActionCompletesTheVideoIfAny() {
        int[] completed = {0};
        // One holder has a callback and the other has null, so only the first call counts and the
        // total stays 1. The second call also passes a null map and must not throw.
        new ViewCompleteAction().apply(new t1_2(() -> completed[0]++), new HashMap<>());
        new ViewCompleteAction().apply(new t1_2(null), null);
        assertEquals(1, completed[0]);
    }

    @Test
    public void switchConsumerTakesOnlyPlaybackListeners() {
        SwitchConsumer consumer = new SwitchConsumer(null, null, null, 1);
        consumer.accept(new PlaybackListener() { });
        assertThrows(ClassCastException.class, () -> consumer.accept("x"));
    }
}
