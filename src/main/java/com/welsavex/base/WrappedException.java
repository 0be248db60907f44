package com.welsavex.base;

/** A failure stored as a future's value. */
public final class WrappedException {
    /**
     * Any Throwable, Errors and checked exceptions included.
     */
    public final Throwable exception;

    public WrappedException(Throwable exception) {
        this.exception = exception;
    }
}
