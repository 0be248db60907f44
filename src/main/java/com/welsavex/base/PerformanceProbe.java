package com.welsavex.base;

import android.media.MediaCodecInfo.VideoCapabilities.PerformancePoint;

/** The performance point a decoder must cover: 1080p at 60 frames per second. */
public final class PerformanceProbe {
    private static PerformancePoint targetPoint;

    private PerformanceProbe() {
    }

    /**
     * Synchronized and created once, so every caller gets the same point. PerformancePoint needs
     * API 29.
     */
    public static synchronized void prepare() {
        if (targetPoint == null) {
            targetPoint = new PerformancePoint(1920, 1080, 60);
        }
    }

    public static synchronized PerformancePoint getTargetPoint() {
        prepare();
        return targetPoint;
    }
}
