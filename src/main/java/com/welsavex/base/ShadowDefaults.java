package com.welsavex.base;

/** Default photo-shadow style of a fresh edit. */
public final class ShadowDefaults {
    /**
     * This is the one shared instance, so a change to defaultStyle is seen by every caller.
     */
    public static final ShadowDefaults INSTANCE = new ShadowDefaults();
    /** Style of a new shadow: 0 is the plain drop shadow. */
    public int defaultStyle = 0;

    private ShadowDefaults() {
    }
}
