/*
 * Lists preset corner styles, each applying one corner family and one size divisor to all four
 * corners, and turns a preset into a Material ShapeAppearanceModel for a given size. The rounded
 * presets use family 0 and the cut presets use family 1. NONE yields no model at all, while RECT
 * yields a model whose corners are all square.
 */
package com.welsavex.base;

import com.google.android.material.shape.ShapeAppearanceModel;

public enum CornerFamily {
    NONE(0, 0.0F),
    RECT(0, 0.0F),
    ROUNDED_RECT(0, 1.0F),
    ROUNDED_RECT_1_2(0, 2.0F),
    ROUNDED_RECT_1_4(0, 4.0F),
    CUT_RECT(1, 1.0F),
    CUT_RECT_1_2(1, 2.0F),
    CUT_RECT_1_4(1, 4.0F);

    public final int topLeftFamily;
    public final float topLeftSize;
    public final int topRightFamily;
    public final float topRightSize;
    public final int bottomRightFamily;
    public final float bottomRightSize;
    public final int bottomLeftFamily;
    public final float bottomLeftSize;

    private CornerFamily(int family, float size) {
        this.topLeftFamily = family;
        this.topLeftSize = size;
        this.topRightFamily = family;
        this.topRightSize = size;
        this.bottomRightFamily = family;
        this.bottomRightSize = size;
        this.bottomLeftFamily = family;
        this.bottomLeftSize = size;
    }

    /**
     * Returns 0 for every preset, so no string resource is named.
     */
    public int getNameStrResId() {
        return 0;
    }

    /**
     * For example, ROUNDED_RECT_1_4 at 200 by 100 gives half = 50 and a size of 50 / 4 = 12.5 on
     * each corner. ROUNDED_RECT at the same size gives 50, which makes the short ends fully round.
     */
    public ShapeAppearanceModel getShapeAppearanceModel(int width, int height) {
        if (this.equals(NONE)) {
            return null;
        }
        // Each size is a divisor of half the shorter side; zero means a square corner.
        float half = Math.min(width, height) / 2.0F;
        float topLeft = this.topLeftSize == 0.0F ? 0.0F : half / this.topLeftSize;
        float topRight = this.topRightSize == 0.0F ? 0.0F : half / this.topRightSize;
        float bottomRight = this.bottomRightSize == 0.0F ? 0.0F : half / this.bottomRightSize;
        float bottomLeft = this.bottomLeftSize != 0.0F ? half / this.bottomLeftSize : 0.0F;
        // Each corner gets its own family and size before build, so presets with mixed corners
        // would work through the same path.
        ShapeAppearanceBuilder builder = new ShapeAppearanceBuilder();
        builder.setTopLeftCorner(this.topLeftFamily, topLeft);
        builder.setTopRightCorner(this.topRightFamily, topRight);
        builder.setBottomRightCorner(this.bottomRightFamily, bottomRight);
        builder.setBottomLeftCorner(this.bottomLeftFamily, bottomLeft);
        return builder.build();
    }

}
