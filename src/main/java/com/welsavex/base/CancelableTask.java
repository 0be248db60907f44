package com.welsavex.base;

/** A task that can be cancelled. */
public interface CancelableTask {
    /**
     * What cancelling stops, and whether repeat calls are allowed, is left to implementers.
     */
    void cancel();
}
