package com.welsavex.base;

/** An Error thrown by a future's task, rethrown unchanged in kind. */
public final class WrappedError extends Error {
    /**
     * The message becomes cause.toString(), and getCause() returns the original Error.
     */
    public WrappedError(Error cause) {
        super(cause);
    }
}
