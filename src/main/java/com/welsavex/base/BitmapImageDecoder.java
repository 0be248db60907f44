/*
 * Adapts two kinds of source to DecodedResource: kind 0 decodes an ImageDecoder.Source with the
 * platform ImageDecoder, and kind 1 wraps the bitmap a BitmapHolder already has. The constructor
 * used fixes kind, and both decode and canDecode branch on it.
 */
package com.welsavex.base;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import java.io.IOException;

public final class BitmapImageDecoder implements ImageDecoder2 {
    public final int kind;
    public final BitmapCache bitmapPool;

    public BitmapImageDecoder() {
        this.kind = 0;
        this.bitmapPool = new SimpleBitmapCache(8);
    }

    public BitmapImageDecoder(BitmapCache bitmapPool) {
        this.kind = 1;
        this.bitmapPool = bitmapPool;
    }

    @Override // com.welsavex.base.ImageDecoder2
    public final DecodedResource decode(Object source, int width, int height, DecodeOptions options) throws IOException {
        switch (this.kind) {
            case 0:
                return decodeSource((ImageDecoder.Source) source, width, height, options);
            default:
                // Kind 1 does no decoding: the holder's bitmap goes with bitmapPool to
                // BitmapResult.obtain, and width, height and options are unused.
                return BitmapResult.obtain(((BitmapHolder) source).getBitmap(), this.bitmapPool);
        }
    }

    @Override // com.welsavex.base.ImageDecoder2
    public final boolean canDecode(Object source, DecodeOptions options) {
        switch (this.kind) {
            case 0:
                ObjectChecks.check(source);
                return true;
            default:
                // Any BitmapHolder is accepted; a source of another type throws ClassCastException
                // instead of returning false.
                BitmapHolder source2 = (BitmapHolder) source;
                return true;
        }
    }

    public BitmapResult decodeSource(ImageDecoder.Source source, int width, int height, DecodeOptions options) throws IOException {
        Bitmap bitmap = ImageDecoder.decodeBitmap(source, new DecodeHeaderListener(width, height, options));
        if (Log.isLoggable("BitmapImageDecoder", 2)) {
            bitmap.getWidth();
            bitmap.getHeight();
        }
        // The cast holds for the SimpleBitmapCache made by the no-argument constructor; a decoder
        // built with another BitmapCache type throws ClassCastException here.
        return new BitmapResult(bitmap, (SimpleBitmapCache) this.bitmapPool);
    }
}
