/*
 * Pairs a scheduled task with the host it was posted on, so that dispose() asks the host's handler
 * to remove that task's callbacks.
 */
package app.ui.callback;

import tasks.Disposable;
import tasks.ScheduledTask;

public final class CallbackRemover implements Disposable {
    public final CallbackHost owner;

    public final ScheduledTask callback;

    public CallbackRemover(
            CallbackHost owner,
            ScheduledTask callback
    ) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void dispose() {
        owner.handler.removeCallbacks(callback);
    }
}
