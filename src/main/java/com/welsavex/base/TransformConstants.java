package com.welsavex.base;

/** Flags of a transform future (none are set). */
public final class TransformConstants {
    /**
     * Zero: no flag bit is set.
     */
    public static final int FLAGS = 0;

    private TransformConstants() {
    }
}
