package com.welsavex.base;

/**
 * A canvas ratio: a fixed width / height value, or the width and height the user typed (as text)
 * in the custom-ratio dialog. A value of 0 means the photo's own ratio.
 */
public class CanvasRatio {
    /** Typed width, or null. */
    public String width;
    /** Typed height, or null. */
    public String height;
    /** Fixed width / height, 0 when the typed sizes (or the photo's own ratio) apply. */
    public float value;

    public CanvasRatio() {
    }

    public CanvasRatio(float value) {
        this.value = value;
    }

    public CanvasRatio(String width, String height) {
        this.width = width;
        this.height = height;
    }

    /** Width / height; 0 for the photo's own ratio or unusable typed sizes. */
    public float getValue() {
        // A positive fixed value wins over any typed sizes.
        if (value > 0f) {
            return value;
        }
        try {
            // Blank or non-numeric text throws NumberFormatException, which is caught below. For
            // example, "3" and "2" give 1.5.
            float w = width == null ? 0f : Float.parseFloat(width.trim());
            float h = height == null ? 0f : Float.parseFloat(height.trim());
            // Zero or negative sizes give 0 rather than an infinite or negative ratio.
            return w > 0f && h > 0f ? w / h : 0f;
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    @Override
    public boolean equals(Object o) {
        // Equality is by effective ratio, so a fixed 1.5 equals typed "3" and "2". hashCode uses
        // the same value to stay consistent.
        return o instanceof CanvasRatio && Float.compare(((CanvasRatio) o).getValue(), getValue()) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(getValue());
    }
}
