package com.welsavex.base;

/** Corner radius of the exported photo. */
public final class CornerRadius {
    private CornerRadius() {
    }

    /** Radius in pixels for a width x height photo: percent (0 to 100) of half the shorter side. */
    public static float of(int width, int height, int percent) {
        // The percent is clamped to 0..100 first. Example: 400x300 at 50 gives 300 / 2 * 50 / 100
        // = 75.
        return Math.min(width, height) / 2f * Math.max(0, Math.min(100, percent)) / 100f;
    }
}
