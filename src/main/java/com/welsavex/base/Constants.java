package com.welsavex.base;

public abstract class Constants {
    public static final int INITIAL_INDEX;

    /** Format of a speed segment's description. */
    public static final String TAG = "Segment: startTimeMs=%d, endTimeMs=%d, speedDivisor=%d";

    static {
        INITIAL_INDEX = 0;
        // The result is discarded, so this line has no effect on INITIAL_INDEX.
        Math.pow(10.0D, 6.0D);
    }
}
