package com.welsavex.base;

/** Flags of an async fallback future (none are set). */
public final class AsyncConstants {
    public static final int FLAGS = 0;

    private AsyncConstants() {
    }
}
