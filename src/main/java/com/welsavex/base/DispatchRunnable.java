package com.welsavex.base;

/** Kind 1: tells the relaunch watcher which activity token is being relaunched. */
public final class DispatchRunnable implements Runnable {
    public final LifecycleCheckCallbacks callbacks;
    public final int kind;
    public final Object token;

    public DispatchRunnable(LifecycleCheckCallbacks callbacks, int kind, Object token) {
        this.callbacks = callbacks;
        this.kind = kind;
        this.token = token;
    }

    /**
     * A null token clears the flag rather than setting it.
     */
    @Override
    public void run() {
        // The watcher only needs to know the relaunch was dispatched for this token.
        callbacks.stopQueued = token != null;
    }
}
