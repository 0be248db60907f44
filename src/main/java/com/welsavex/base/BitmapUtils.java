package com.welsavex.base;

import android.graphics.Bitmap;

/** Bitmap scaling (blankj ImageUtils.scale). */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** The bitmap scaled to width x height; the source is recycled when asked and a new bitmap was made. */
    public static Bitmap scale(Bitmap src, int width, int height, boolean recycle) {
        if (src == null || width <= 0 || height <= 0) {
            return null;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(src, width, height, true);
        // Recycles only when a new bitmap was made; createScaledBitmap can return src itself, and
        // recycling it would break the result.
        if (recycle && scaled != src && !src.isRecycled()) {
            src.recycle();
        }
        return scaled;
    }
}
