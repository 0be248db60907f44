package com.welsavex.base;

/** Told when a boolean value changes. */
public interface BooleanListener {
    /**
     * Receives the boolean's new value; nothing is returned.
     */
    void onChanged(boolean value);
}
