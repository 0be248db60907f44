package com.welsavex.base;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.ImageUtils;

/** Bitmap helpers of the legacy editor, handed on to blankj ImageUtils. */
public final class od {
    private od() {
    }

    /** Decodes a drawable resource. */
    public static Bitmap a(int resId) {
        return ImageUtils.getBitmap(resId);
    }

    /** The bitmap turned by degrees around (px, py). */
    public static Bitmap a(Bitmap src, int degrees, float px, float py, boolean recycle) {
        return ImageUtils.rotate(src, degrees, px, py, recycle);
    }

    /** The bitmap scaled to width x height. */
    public static Bitmap a(Bitmap src, int width, int height) {
        return ImageUtils.scale(src, width, height);
    }

    /** The bitmap scaled to width x height, the source recycled when asked. */
    public static Bitmap a(Bitmap src, int width, int height, boolean recycle) {
        return ImageUtils.scale(src, width, height, recycle);
    }

    /** The bitmap with rounded corners of the given radius in pixels. */
    public static Bitmap a(Bitmap src, float radius, boolean recycle) {
        return ImageUtils.toRoundCorner(src, radius, recycle);
    }
}
