package com.welsavex.base;

/** A boolean value with a listener told about changes. */
public class BooleanState {
    public boolean value;
    /**
     * Stored as Object though the constructor takes a BooleanListener, so readers must cast.
     */
    public Object listener;

    public BooleanState(boolean value, BooleanListener listener) {
        this.value = value;
        this.listener = listener;
    }
}
