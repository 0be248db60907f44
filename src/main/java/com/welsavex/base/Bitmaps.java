package com.welsavex.base;

import android.graphics.Bitmap;

/** Bitmap helpers of the editor. */
public final class Bitmaps {
    private Bitmaps() {
    }

    /** A mutable copy, so the shown bitmap can be recycled without touching the source. */
    public static Bitmap copy(Bitmap source) {
        // A bitmap whose config is null is copied as ARGB_8888.
        Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
        return source.copy(config, true);
    }
}
