package com.welsavex.base;

/** A change handed to a list adapter: whether the items are enabled. */
public class StateBundle {
    public boolean enabled;
}
