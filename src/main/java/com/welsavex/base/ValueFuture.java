package com.welsavex.base;

/** A future that is created already done with a value. */
public final class ValueFuture extends FutureBase {
    /** The shared future holding null. */
    public static final ValueFuture NULL_FUTURE = new ValueFuture(null);

    /**
     * Completed in the constructor with the given value.
     */
    public ValueFuture(Object value) {
        set(value);
    }
}
