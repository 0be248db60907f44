/*
 * Wraps one boolean that is fixed when the object is built; toString shows it, for example as
 * BooleanResult(true).
 */
package com.welsavex.base;

/** A shared, immutable boolean outcome. */
public final class BooleanResult {
    public final boolean value;

    public BooleanResult(boolean value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "BooleanResult(" + value + ")";
    }
}
