package com.welsavex.base;

/** Change sent to the stripes/palette sub-tab; reset asks for a full rebind, otherwise only selections move. */
public final class PatternPayload {
    /**
     * When false, rows stay bound and only the selection marks move.
     */
    public final boolean reset;

    public PatternPayload(boolean reset) {
        this.reset = reset;
    }
}
