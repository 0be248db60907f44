package com.welsavex.base;

/** The custom canvas-ratio input: the typed width and height and what to do with a valid ratio. */
public abstract class CanvasRatioDialog {
    /**
     * Holds the typed width and height; getValue() turns them into width / height.
     */
    public CanvasRatio ratio;

    /** Takes the ratio of the longer side to the shorter one (below 5). */
    public abstract void applyRatio(float aspect);
}
