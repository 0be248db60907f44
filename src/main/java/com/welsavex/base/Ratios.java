package com.welsavex.base;

/**
 * Canvas ratios (width / height) of the legacy canvas panel, in the order of its titles and icons
 * (R.array.b and R.array.a): original (0 = the photo's own ratio), 1:1, 4:5, 5:4, 3:4, 4:3, 2:3,
 * 3:2, 9:16, 16:9.
 */
public final class Ratios {
    private Ratios() {
    }

    /**
     * Keep the order in step with both arrays when adding a ratio.
     */
    public static final float[] values = {0f, 1f, 4f / 5f, 5f / 4f, 3f / 4f, 4f / 3f, 2f / 3f, 3f / 2f, 9f / 16f, 16f / 9f};
}
