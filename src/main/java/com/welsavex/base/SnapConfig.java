package com.welsavex.base;

import android.content.res.Resources;

/**
 * Snapping of a dragged text sticker to the guide lines: the guide positions as fractions of the
 * view size (left/top edge, centre, right/bottom edge) and the distances in pixels.
 */
public final class SnapConfig {
    private SnapConfig() {
    }

    private static float dp(float value) {
        // Uses the system display density, and every distance below is computed once when the
        // class loads. At density 3, for example, a snap distance is 18 px, a move limit 36 px and
        // a release distance 72 px.
        return value * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Guide positions across the width: edge, centre, edge. */
    public static final float[] guideRatiosX = {0f, 0.5f, 1f};
    /** Guide positions down the height: edge, centre, edge. */
    public static final float[] guideRatiosY = {0f, 0.5f, 1f};
    /** A sticker within this distance of a guide snaps to it. */
    public static final float snapDistanceX = dp(6f);
    public static final float snapDistanceY = dp(6f);
    /** Moves faster than this (per touch event) pass the guides without snapping. */
    public static final float maxMoveX = dp(12f);
    public static final float maxMoveY = dp(12f);
    /** Drag held while snapped that releases the sticker from the guide. */
    public static final float releaseDistanceX = dp(24f);
    public static final float releaseDistanceY = dp(24f);
}
