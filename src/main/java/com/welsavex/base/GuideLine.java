package com.welsavex.base;

import android.graphics.PointF;

/** A snapping guide line drawn over the canvas, from {@code start} to {@code end} in view pixels. */
public class GuideLine {
    /**
     * The points are final and changed in place by set, so holders of start or end see the new
     * values.
     */
    public final PointF start = new PointF();
    public final PointF end = new PointF();

    /** Sets both end points. */
    public void set(float x0, float y0, float x1, float y1) {
        start.set(x0, y0);
        end.set(x1, y1);
    }
}
