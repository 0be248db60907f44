/*
 * Glide bitmap transformation that centre-crops to the target size, rounds the corners and tints
 * the visible pixels with one colour. Equals, hashCode and the disk cache key all depend on radius
 * and maskColor, so cached results differ for each setting.
 */
package com.welsavex.base;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/** Glide transformation: rounds the corners of the image and lays a mask colour over it. */
public final class RoundedMaskTransformation extends BitmapTransformation {
    /**
     * Class-name bytes that identify this transformation in the disk cache key and feed into
     * hashCode.
     */
    private static final byte[] ID = "com.welsavex.base.RoundedMaskTransformation".getBytes(java.nio.charset.StandardCharsets.UTF_8);
    public final int radius;
    public final int maskColor;

    public RoundedMaskTransformation(int radius, int maskColor) {
        this.radius = radius;
        this.maskColor = maskColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        Bitmap rounded = TransformationUtils.roundedCorners(pool, cropped, radius);
        // Canvas needs a mutable bitmap, so an immutable result is first copied to a mutable
        // ARGB_8888 bitmap.
        Bitmap masked = rounded.isMutable() ? rounded : rounded.copy(Bitmap.Config.ARGB_8888, true);
        // SRC_ATOP paints the colour only over pixels already present, so the transparent rounded
        // corners stay transparent.
        new Canvas(masked).drawColor(maskColor, android.graphics.PorterDuff.Mode.SRC_ATOP);
        return masked;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RoundedMaskTransformation && ((RoundedMaskTransformation) other).radius == radius
                && ((RoundedMaskTransformation) other).maskColor == maskColor;
    }

    @Override
    public int hashCode() {
        return (radius * 31 + maskColor) ^ java.util.Arrays.hashCode(ID);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
        // Radius and colour are packed as two big-endian ints in 8 bytes: radius 16 and colour
        // 0x80000000 give 00 00 00 10 80 00 00 00.
        messageDigest.update(ByteBuffer.allocate(8).putInt(radius).putInt(maskColor).array());
    }
}
