/*
 * Plain data for one widget being laid out, with no behaviour of its own. Each of the five anchors
 * owns a margin and a slot for a solver variable, and code outside this class fills in the sizes,
 * minimums, starts, offset and visibility.
 */
package com.welsavex.base;

/** A widget being laid out: its anchors, size behaviour per axis and resolved bounds. */
public class ConstraintWidget {
    public final ConstraintAnchor left = new ConstraintAnchor();
    public final ConstraintAnchor top = new ConstraintAnchor();
    public final ConstraintAnchor right = new ConstraintAnchor();
    public final ConstraintAnchor bottom = new ConstraintAnchor();
    public final ConstraintAnchor baseline = new ConstraintAnchor();
    public final DimensionBehaviour[] dimensionBehaviours = {DimensionBehaviour.FIXED, DimensionBehaviour.FIXED};
    /**
     * Both resolutions start at -1, and nothing in this class changes them.
     */
    public int horizontalResolution = -1;
    public int verticalResolution = -1;
    public int horizontalStart;
    public int verticalStart;
    public int width;
    public int height;
    public int minWidth;
    public int minHeight;
    public int verticalOffset;
    public int visibility;
}
