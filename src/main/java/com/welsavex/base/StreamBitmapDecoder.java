/*
 * Turns a ByteBuffer source (sourceType 0) or an InputStream source (any other value) into an
 * ImageDecoder.Source and hands it to a BitmapImageDecoder for the decode.
 */
package com.welsavex.base;

import android.graphics.ImageDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class StreamBitmapDecoder implements ImageDecoder2 {
    public final int sourceType;
    public final BitmapImageDecoder delegate;

    public StreamBitmapDecoder(int sourceType) {
        this.sourceType = sourceType;
        // Both branches build the same no-argument BitmapImageDecoder, whose SimpleBitmapCache
        // satisfies the cast in decodeSource.
        switch (sourceType) {
            case 1:
                this.delegate = new BitmapImageDecoder();
                return;
            default:
                this.delegate = new BitmapImageDecoder();
                return;
        }
    }

    @Override // com.welsavex.base.ImageDecoder2
    public final DecodedResource decode(Object source, int width, int height, DecodeOptions options) throws IOException {
        switch (this.sourceType) {
            case 0:
                return this.delegate.decodeSource(ImageDecoder.createSource((ByteBuffer) source), width, height, options);
            default:
                // The stream is first turned into a ByteBuffer by ByteBufferUtils.fromStream.
                return this.delegate.decodeSource(ImageDecoder.createSource(ByteBufferUtils.fromStream((InputStream) source)), width, height, options);
        }
    }

    @Override // com.welsavex.base.ImageDecoder2
    public final boolean canDecode(Object source, DecodeOptions options) {
        switch (this.sourceType) {
            case 0:
                // Always true; a source of the wrong type throws ClassCastException rather than
                // returning false.
                ByteBuffer source2 = (ByteBuffer) source;
                return true;
            default:
                InputStream source3 = (InputStream) source;
                return true;
        }
    }
}
