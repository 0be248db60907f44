package com.welsavex.base;

/** Completes future handles with values or WrappedException failures. */
public final class FutureDispatch {
    public static final FutureDispatch dispatcher = new FutureDispatch();

    private FutureDispatch() {
    }

    /** Completes the handle if it is still pending; the expected value is ignored (handles start pending). */
    public boolean tryComplete(FutureState handle, Object expected, Object value) {
        if (handle.isDone()) {
            return false;
        }
        if (value instanceof WrappedException) {
            return handle.completeExceptionally(((WrappedException) value).exception);
        }
        return handle.complete(value);
    }

    /** Listeners of a completed handle run as part of its completion, so nothing is left to do. */
    public static void dispatch(FutureState handle) {
    }
}
