package com.welsavex.base;

import android.graphics.Color;

import java.util.Random;

/** Random pleasant colours (spread hues, medium-high saturation and brightness). */
public final class RandomColor {
    private final Random random;

    public RandomColor() {
        this(new Random());
    }

    public RandomColor(Random random) {
        this.random = random;
    }

    /** count colours with hues spread around the wheel from a random start. */
    public int[] randomColors(int count) {
        // A negative count gives an empty array.
        int[] colors = new int[Math.max(0, count)];
        float start = random.nextFloat() * 360f;
        for (int i = 0; i < colors.length; i++) {
            // Hues step 360/count apart: count 4 from start 10 gives 10, 100, 190, 280.
            float hue = (start + i * 360f / Math.max(1, count)) % 360f;
            // Saturation falls in [0.45, 0.9), brightness in [0.65, 1.0).
            float saturation = 0.45f + random.nextFloat() * 0.45f;
            float value = 0.65f + random.nextFloat() * 0.35f;
            colors[i] = Color.HSVToColor(new float[]{hue, saturation, value});
        }
        return colors;
    }
}
