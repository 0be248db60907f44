package com.welsavex.base;

/** Ends a retry chain after the last attempt failed; the cause is that failure. */
public class RetryException extends RuntimeException {
    public RetryException(Throwable cause) {
        // Unchecked, so it passes through callers without throws clauses.
        super(cause);
    }
}
