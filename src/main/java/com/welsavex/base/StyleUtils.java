package com.welsavex.base;

/** Groups of decoration styles. */
public final class StyleUtils {
    private StyleUtils() {
    }

    /**
     * True for the palette and circle decorations that sit along one side of the canvas, so the
     * photo is moved away from that side. The canvas ratio does not change the answer.
     */
    public static boolean isSideAnchorType(WatermarkTemplate style, ImageLayoutItem ratio) {
        if (style == null) {
            return false;
        }
        switch (style) {
            case PALETTE_LEFT:
            case PALETTE_LEFT_B:
            case PALETTE_LEFT_WITHOUT_CODE:
            case CIRCLES_OVERLAP_LEFT:
            case CIRCLES_LEFT_SPREAD:
            case PALETTE_RIGHT:
            case PALETTE_RIGHT_B:
            case PALETTE_RIGHT_WITHOUT_CODE:
            case CIRCLES_OVERLAP_RIGHT:
            case CIRCLES_RIGHT_SPREAD:
            case PALETTE_TOP:
            case PALETTE_TOP_WITHOUT_CODE:
            case CIRCLES_OVERLAP_TOP:
            case CIRCLES_TOP_SPREAD:
            case PALETTE_BOTTOM:
            case PALETTE_BOTTOM_WITHOUT_CODE:
            case CIRCLES_OVERLAP_BOTTOM:
            case CIRCLES_BOTTOM_SPREAD:
                return true;
            default:
                return false;
        }
    }
}
