package com.welsavex.base;

/** Change sent to the gradient sub-tab; reset asks for a full rebind, otherwise only selections move. */
public final class GradientPayload {
    /**
     * Set once at construction and never changed afterwards.
     */
    public final boolean reset;

    public GradientPayload(boolean reset) {
        this.reset = reset;
    }
}
