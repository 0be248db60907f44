/*
 * Runnable that holds a mode number and a SampleQueues target. When run, it sets the target's
 * retry flag, refreshes the target, or passes the target to its callback's onUpdate if the target
 * is not released.
 */
package com.welsavex.base;

import androidx.annotation.NonNull;

public final class DelayedAction implements java.lang.Runnable {

    public final int kind;
    public final SampleQueues target;

    public DelayedAction(@NonNull final SampleQueues target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Only 0 and 1 have their own cases; any other value, such as 2 or -1, takes the callback
        // branch.
        switch (kind) {
            case 0:
                target.retryPending = true;
                return;
            case 1:
                target.refresh();
                return;
            default:
                if (!target.released) {
                    final SampleQueuesCallback handler = target.callback;
                    // If callback is null, this getClass() call throws NullPointerException before
                    // onUpdate is reached.
                    handler.getClass();
                    handler.onUpdate(target);
                }
        }
    }
}
