package com.welsavex.base;

/** Counts the failed attempts of a retried request. */
public class RetryState {
    /**
     * Starts at 0; a new state means no failed attempts yet.
     */
    public int attempts;
}
