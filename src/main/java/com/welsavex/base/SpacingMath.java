package com.welsavex.base;

/** Positions of evenly stepped shapes along a line. */
public final class SpacingMath {
    private SpacingMath() {
    }

    /** Centre of the index-th shape: start plus index steps of (diameter minus overlap offset). */
    public static float position(float diameter, float offset, int index, float start) {
        // With diameter 20, offset 5, start 10 and index 2, the result is 10 + 2 × 15 = 40. An
        // offset larger than the diameter steps backwards.
        return start + index * (diameter - offset);
    }
}
