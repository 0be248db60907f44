package com.welsavex.base;

import android.graphics.PointF;

// Provides a PointF for the given index.
public interface PointProvider {
    /**
     * x is the index of the point to return.
     */
    PointF pointAt(int x);
}
