package com.welsavex.base;

public final class ScalingFormatter {
    public float value;
    public boolean enabled;

    /**
     * Formats the remainder of the given percentage up to 100.
     */
    public static String formatPercent(float percent) {
        return MiscUtils.formatPercent(100.0F - percent);
    }
}
