package com.welsavex.base;

import android.content.SharedPreferences;

import java.util.Locale;

/** State of the batch settings sheet: whether a default changed and whether the user applied them. */
public final class BatchSettingsState {
    public boolean changed;
    public boolean applied;

    /** The stored default corner radii as "↖ 10% ↗ 10% ↘ 0% ↙ 0%". */
    public static String cornerSummary() {
        // These keys, including their case, must match the ones the corner defaults are stored
        // under; a missing key shows as 0%.
        SharedPreferences prefs = PreferenceStore.getInstance("").prefs;
        float[] values = {
                prefs.getFloat("corner_top_Left", 0f), prefs.getFloat("corner_top_right", 0f),
                prefs.getFloat("corner_bottom_right", 0f), prefs.getFloat("corner_bottom_left", 0f)};
        String[] names = {"\u2196", "\u2197", "\u2198", "\u2199"};
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                builder.append("  ");
            }
            // Stored values are fractions: 0.1 shows as 10% and 0.125 rounds to 13%. Locale.US
            // keeps the digits ASCII.
            builder.append(names[i]).append(' ').append(String.format(Locale.US, "%d%%", Math.round(values[i] * 100f)));
        }
        return builder.toString();
    }
}
