package com.welsavex.base;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * GPUImage renders with OpenGL ES 2.0 in an EGL pixel buffer, which Robolectric has not (GPUImage
 * refuses to start: "OpenGL ES 2.0 is not supported"). Tests record the filter handed to it and
 * get back an unchanged copy of the photo.
 */
@Implements(GPUImage.class)
public class ShadowGPUImage {
    /**
     * These fields are static, so they keep their values across tests in the same JVM. Compare
     * them with the values read before the action under test.
     */
    public static GPUImageFilter lastFilter;
    public static int renders;

    /**
     * An empty constructor, so GPUImage's OpenGL support check never runs.
     */
    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setFilter(GPUImageFilter filter) {
        lastFilter = filter;
    }

    @Implementation
    protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        renders++;
        // Returns a mutable copy, so the caller can draw on or recycle the result without changing
        // the input.
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
}
