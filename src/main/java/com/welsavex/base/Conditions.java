package com.welsavex.base;

/** Predicates (Guava-style Conditions). */
public final class Conditions {
    private Conditions() {
    }

    /** A yes/no test of a value. */
    public interface Condition<T> {
        /**
         * Returns true when value passes the test.
         */
        boolean evaluate(T value);
    }
}
