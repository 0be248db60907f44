package com.welsavex.base;

import android.graphics.Bitmap;

/** A resettable, closeable data step that may also receive decoded bitmaps. */
public interface StreamOperation {
    void reset();

    void close();

    /**
     * Hands over a decoded bitmap together with the target it belongs to.
     */
    void onBitmapReady(Bitmap bitmap, BitmapTarget target);
}
