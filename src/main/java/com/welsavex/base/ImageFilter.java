package com.welsavex.base;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/** A photo filter of the editor: the GPUImage filter program it hands on to GPUImage. */
public final class ImageFilter {
    public final GPUImageFilter filter;

    public ImageFilter(GPUImageFilter filter) {
        // Stored as given; null is not rejected here.
        this.filter = filter;
    }
}
