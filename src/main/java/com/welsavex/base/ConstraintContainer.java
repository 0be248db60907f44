package com.welsavex.base;

/** The parent widget whose size the children match. */
public class ConstraintContainer extends ConstraintWidget {
    /**
     * These read the inherited fields directly and do not run a layout pass.
     */
    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
