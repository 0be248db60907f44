package com.welsavex.base;

/** Completes a ResultFuture: set a value or an exception once. */
public final class FutureBuilder {
    public FutureState state;
    public ResultFuture future;
    /** A tag describing the work (the task class, then what the task returned). */
    public Object type;

    public boolean set(Object value) {
        return state.complete(value);
    }

    public boolean setException(Throwable error) {
        return state.completeExceptionally(error);
    }

    public boolean setCancelled() {
        return state.cancel(false);
    }
}
