/*
 * A Glide bitmap transformation configured with a source width and height. transform picks the
 * largest size with that aspect ratio that fits inside the requested output box, then scales the
 * bitmap to it. equals, hashCode and the disk cache key all come from the same two numbers, so
 * Glide treats instances with equal sizes as one transformation for caching.
 */
package com.welsavex.base;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Glide transformation that scales a thumbnail to the photo's own width and height ratio within the target size. */
public final class ResizeTransformation extends BitmapTransformation {
    public final int width;
    public final int height;

    public ResizeTransformation(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // A zero or negative size gives no ratio to keep, so the bitmap passes through unscaled.
        if (width <= 0 || height <= 0) {
            return toTransform;
        }
        // The smaller factor makes the result fit both sides; for example, 400x300 into 200x200
        // gives min(0.5, 0.667) = 0.5, which yields 200x150.
        float scale = Math.min((float) outWidth / width, (float) outHeight / height);
        int w = Math.max(1, Math.round(width * scale));
        // Rounding can reach 0 for extreme ratios; max keeps each side at 1 pixel or more, as
        // createScaledBitmap requires.
        int h = Math.max(1, Math.round(height * scale));
        return Bitmap.createScaledBitmap(toTransform, w, h, true);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key includes both sizes, so cached results for different ratios do not collide.
        messageDigest.update(("ResizeTransformation" + width + "x" + height).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResizeTransformation && ((ResizeTransformation) o).width == width && ((ResizeTransformation) o).height == height;
    }

    @Override
    public int hashCode() {
        return 31 * width + height;
    }
}
