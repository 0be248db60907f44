package com.welsavex.base;

import androidx.core.graphics.ColorUtils;

/** A colour found in an image: id is its RGB value, weight its pixel count. */
public final class ColorCandidate {
    public final int id;
    public final int weight;
    private float[] hsl;

    public ColorCandidate(int id, int weight) {
        this.id = id;
        this.weight = weight;
    }

    /** Hue, saturation and lightness of the colour, computed once. */
    public float[] hsl() {
        // HSL is computed on the first call and cached. The returned array is shared, so callers
        // must not change it.
        if (hsl == null) {
            hsl = new float[3];
            // Only the RGB channels are used; alpha is ignored.
            ColorUtils.colorToHSL(id, hsl);
        }
        return hsl;
    }

    @Override
    public String toString() {
        return "ColorCandidate(#" + Integer.toHexString(id) + ", " + weight + ")";
    }
}
