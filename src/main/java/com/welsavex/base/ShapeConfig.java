package com.welsavex.base;

/**
 * How many random shapes a decoration draws and which random values each shape gets: colours
 * (random ones when randomColors), size offsets, and a sub-style index below maxIndex.
 */
public final class ShapeConfig {
    /**
     * This is the number of random shapes drawn.
     */
    public final int pointCount;
    public final boolean hasColors;
    public final boolean randomColors;
    public final boolean hasOffsets;
    /**
     * This is the exclusive upper bound of the random sub-style index.
     */
    public final int maxIndex;

    public ShapeConfig(int pointCount, boolean hasColors, boolean randomColors, boolean hasOffsets, int maxIndex) {
        this.pointCount = pointCount;
        this.hasColors = hasColors;
        this.randomColors = randomColors;
        this.hasOffsets = hasOffsets;
        this.maxIndex = maxIndex;
    }
}
