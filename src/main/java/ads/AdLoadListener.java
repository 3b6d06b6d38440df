package ads;

import events.Outcome;

/** Hears that an ad failed to load. */
public interface AdLoadListener {
    void onAdFailedToLoad(Outcome outcome);
}
