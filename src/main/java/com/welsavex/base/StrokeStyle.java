package com.welsavex.base;

/** Stroke of the shape decorations: width (0 to 4) from the stroke slider. */
public final class StrokeStyle {
    /**
     * Stored values above 4 wrap around, so a stored 7 gives 2.
     */
    public int width = PreferenceStore.get("").prefs.getInt("shape_stroke_width", 0) % 5;
}
