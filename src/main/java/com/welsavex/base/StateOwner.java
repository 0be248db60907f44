package com.welsavex.base;

/** Holds one observable state object. */
public class StateOwner {
    /**
     * Public and not final: owners replace the state object by assigning to this field.
     */
    public Object state;

    public StateOwner(Object state) {
        this.state = state;
    }
}
