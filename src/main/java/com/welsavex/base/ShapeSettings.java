package com.welsavex.base;

/** Settings shared by the shape decorations. */
public final class ShapeSettings {
    /**
     * One stroke style is shared by every shape decoration, so a change affects them all.
     */
    public static final StrokeStyle stroke = new StrokeStyle();

    private ShapeSettings() {
    }
}
