package com.welsavex.base;

import android.graphics.Bitmap;

/** The picture drawn beside the motto, and whether it keeps its own colours (else it is tinted). */
public final class QuoteImageProvider {
    public static volatile Bitmap quoteBitmap;
    public static volatile boolean keepOriginalColors;

    private QuoteImageProvider() {
    }

    public static Bitmap getQuoteBitmap() {
        return quoteBitmap;
    }
}
