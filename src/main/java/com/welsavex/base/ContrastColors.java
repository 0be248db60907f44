package com.welsavex.base;

import android.graphics.Color;

/** Picks black or white text for a background colour. */
public final class ContrastColors {
    private ContrastColors() {
    }

    /** Black on light colours, white on dark ones (by perceived luminance). */
    public static int textColorFor(int color) {
        // Example: pure red gives 0.299, so white text. Pure yellow gives 0.886 and mid grey (128)
        // gives 0.502, so both get black text.
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255.0;
        return luminance > 0.5 ? Color.BLACK : Color.WHITE;
    }
}
