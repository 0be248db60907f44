package com.welsavex.base;

import java.text.DecimalFormat;

/** Number formats for slider labels. */
public final class DecimalFormats {
    private DecimalFormats() {
    }

    /** At most two decimals, no trailing zeros: 1.5 gives "1.5", 2.0 gives "2". */
    public static String format(float value) {
        // A fresh format each call; no instance is shared between threads.
        return new DecimalFormat("0.##").format(value);
    }
}
