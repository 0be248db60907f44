package com.welsavex.base;

/** Per-view edge-to-edge state used by InsetsApplier mode 1: whether a full navigation-bar inset was seen. */
public final class ViewState {

    /** Set once a bottom inset larger than 24dp has been applied. */
    public boolean applied;
}
