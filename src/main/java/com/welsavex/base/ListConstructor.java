package com.welsavex.base;

/** Supplies a new, empty list. */
public interface ListConstructor {
    /**
     * Returns Object, so callers cast it to the list type they expect.
     */
    Object getValue();
}
