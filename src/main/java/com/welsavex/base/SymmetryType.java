package com.welsavex.base;

/**
 * Direction of a stripe swatch. The first eight follow GradientDrawable.Orientation, so the check
 * icon turns 45 degrees per ordinal; PIE draws slices around the centre.
 */
public enum SymmetryType {
    /**
     * The first eight keep GradientDrawable.Orientation's order, and the check icon turns 45
     * degrees per ordinal.
     */
    TOP_BOTTOM,
    TR_BL,
    RIGHT_LEFT,
    BR_TL,
    BOTTOM_TOP,
    BL_TR,
    LEFT_RIGHT,
    TL_BR,
    PIE
}
