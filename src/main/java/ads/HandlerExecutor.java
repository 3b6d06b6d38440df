/*
 * Runs each command by posting it to the held Handler, so it runs later on that handler's thread.
 */
package ads;

import android.os.Handler;

import java.util.concurrent.Executor;

/** Runs commands on a Handler's thread. */
public final class HandlerExecutor implements Executor {
    public final Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
