package events;

import com.google.android.gms.internal.ads.zzbdd;

/**
 * The outcome handed to an ad listener: the error a load failed with.
 */
public final class Outcome {
    public final zzbdd error;

    public Outcome(zzbdd error) {
        this.error = error;
    }
}
