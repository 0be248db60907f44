package com.welsavex.base;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Smooth scroller that brings the target item to the centre of the list. Speed 1 is the normal
 * pace (100 ms per inch); a larger value scrolls proportionally slower.
 */
public final class CenterScroller extends LinearSmoothScroller {
    public final int speed;

    public CenterScroller(Context context, int speed) {
        super(context);
        // A speed below 1 is raised to 1, so 0 or a negative value can't give a zero or negative
        // pace.
        this.speed = Math.max(1, speed);
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // This is the offset from the view's centre to the box's centre, and snapPreference is
        // ignored.
        return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // The result is in ms per pixel. For example, speed 2 at 320 dpi gives 200 / 320 = 0.625
        // ms.
        return 100f * speed / displayMetrics.densityDpi;
    }
}
