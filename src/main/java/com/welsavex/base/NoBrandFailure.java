package com.welsavex.base;

/** Neither a known file type box nor media data was found. */
public final class NoBrandFailure implements ParseResult {
    /**
     * Holds no state, so this one shared instance serves every parse that fails this way.
     */
    public static final NoBrandFailure INSTANCE = new NoBrandFailure();

    private NoBrandFailure() {
    }
}
