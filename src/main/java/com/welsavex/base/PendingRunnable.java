package com.welsavex.base;

/** Holds one runnable that is run once and then cleared. */
public class PendingRunnable {
    /**
     * Set to null once run, so the runnable cannot run a second time.
     */
    public Runnable pending;

    public PendingRunnable(Runnable pending) {
        this.pending = pending;
    }
}
