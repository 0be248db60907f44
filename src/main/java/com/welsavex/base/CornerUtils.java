package com.welsavex.base;

import android.view.View;
import android.widget.TextView;

/** Applies a corner radius typed by the user as a percent (0 to 100). */
public final class CornerUtils {
    private CornerUtils() {
    }

    /**
     * Parses {@code text} as a percent and hands the radius as a fraction (Float, 25 gives 0.25)
     * to {@code onRadius}. Empty or invalid input, or a value outside 0..100, leaves the radii as
     * they are and shows an error on {@code view} when it is a text view.
     */
    public static void applyRadius(View view, String text, ValueMapper onRadius) {
        float percent;
        try {
            // Accepts "25", "25%" or "25,5"; a comma is read as a decimal point.
            percent = Float.parseFloat(text.trim().replace("%", "").replace(',', '.'));
        } catch (NumberFormatException e) {
            percent = Float.NaN;
        }
        // NaN needs its own check because parseFloat accepts "NaN" and every comparison with it is
        // false.
        if (Float.isNaN(percent) || percent < 0f || percent > 100f) {
            if (view instanceof TextView) {
                ((TextView) view).setError("0 - 100");
            }
            return;
        }
        onRadius.map(percent / 100f);
    }
}
