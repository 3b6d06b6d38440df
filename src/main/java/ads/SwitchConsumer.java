/*
 * The constructor keeps only kind and drops its other arguments; accept casts its argument to
 * PlaybackListener in every branch, so any other type throws ClassCastException, and otherwise
 * returns without acting.
 */
package ads;

import events.Outcome;

public final class SwitchConsumer implements Consumer {
    public final int kind;

    public SwitchConsumer(ListenerNotifier notifier, EventInfo eventInfo, Outcome outcome, int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0: {
                PlaybackListener listener = (PlaybackListener) obj;
                return;
            }
            case 1: {
                PlaybackListener listener = (PlaybackListener) obj;
                return;
            }
            default: {
                PlaybackListener listener = (PlaybackListener) obj;
                return;
            }
        }
    }
}
