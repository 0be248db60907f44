package com.welsavex.base;

public abstract class Constants {
    public static final int INITIAL_INDEX;

    static {
        INITIAL_INDEX = 0;
        // The result is discarded, so this line has no effect on INITIAL_INDEX.
        Math.pow(10.0D, 6.0D);
    }
}
