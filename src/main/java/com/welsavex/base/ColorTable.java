package com.welsavex.base;

/** Background colours the templates refer to by index. */
public final class ColorTable {

    /** White, black, light grey, dark grey, warm paper, then a few soft tones. */
    public static final Integer[] colors = {
            0xFFFFFFFF, 0xFF000000, 0xFFEEEEEE, 0xFF333333, 0xFFF5F0E6, 0xFFE8D5C4, 0xFFD6E4F0, 0xFFE3F0D6,
    };

    /**
     * This class is never instantiated. Templates refer to colors by index, so the order must stay
     * fixed.
     */
    private ColorTable() {
    }
}
