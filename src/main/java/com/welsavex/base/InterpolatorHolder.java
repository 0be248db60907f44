/*
 * Picks an InterpolatorImpl by API level: level 30 and up wraps the result of
 * ReportDispatcher.createNativeInterpolator, and older levels use LegacyInterpolatorImpl. Both get
 * the same type, interpolator and start time.
 */
package com.welsavex.base;

import android.os.Build;
import android.view.animation.Interpolator;

public final class InterpolatorHolder {
    public InterpolatorImpl impl;

    public InterpolatorHolder(int type, Interpolator interpolator, long startTime) {
        if (Build.VERSION.SDK_INT >= 30) {
            this.impl = new NativeInterpolatorImpl(ReportDispatcher.createNativeInterpolator(type, interpolator, startTime));
        } else {
            this.impl = new LegacyInterpolatorImpl(type, interpolator, startTime);
        }
    }
}
