package helper;

import com.zaltedex.gk_in_hindi_science.MainActivity;

/**
 * Runs 2 s after the first back press: the next press counts as a first one again.
 */
public class ExitRunnable implements Runnable {
    public final MainActivity activity;

    public ExitRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressedOnce = false;
    }
}
