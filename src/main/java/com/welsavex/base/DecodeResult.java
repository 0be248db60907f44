/*
 * Holds either a decoded bitmap with its source, or the exception from a failed decode.
 */
package com.welsavex.base;

import android.graphics.Bitmap;

public final class DecodeResult {
    public Bitmap bitmap;
    public ImageSource source;
    public Exception error;

    public DecodeResult(Bitmap bitmap, ImageSource source) {
        this.bitmap = bitmap;
        this.source = source;
    }

    public DecodeResult(Exception error) {
        this.error = error;
    }
}
