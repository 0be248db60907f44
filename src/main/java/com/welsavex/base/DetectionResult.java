package com.welsavex.base;

import android.util.SparseBooleanArray;

import java.util.List;

/**
 * The colours found in an image and the one chosen for each palette. Fields are plain objects so
 * the same holder also serves as a small four-slot record (the int constructor).
 */
public final class DetectionResult {
    /** Rejects near-black, near-white and the narrow red-to-orange skin-tone band, as palette detection does. */
    public static final ColorTarget DEFAULT_TARGET = (rgb, hsl) ->
            hsl[2] > 0.05f && hsl[2] < 0.95f && !(hsl[0] >= 10f && hsl[0] <= 37f && hsl[1] <= 0.82f);

    public Object colors;
    public Object assignments;
    public Object usedFlags;
    public Object fallback;
    public List palettes;

    /** An empty record; kind only tells the use and is not kept. */
    public DetectionResult(int kind) {
    }

    /** Candidates found in the image and the palettes to assign; the heaviest candidate is the fallback. */
    public DetectionResult(List<ColorCandidate> candidates, List palettes) {
        // The list is kept by reference, so later changes to it show here.
        this.colors = candidates;
        this.palettes = palettes;
        // Both start empty; nothing in this constructor fills them.
        this.assignments = new ColorMap();
        this.usedFlags = new SparseBooleanArray();
        // Ties keep the first candidate; an empty list leaves fallback null.
        ColorCandidate heaviest = null;
        for (ColorCandidate candidate : candidates) {
            if (heaviest == null || candidate.weight > heaviest.weight) {
                heaviest = candidate;
            }
        }
        this.fallback = heaviest;
    }

    /** The colour assigned to palette, or null. */
    public ColorCandidate findColor(ColorPalette2 palette) {
        // Also null when assignments has been replaced by something other than a ColorMap.
        return assignments instanceof ColorMap ? (ColorCandidate) ((ColorMap) assignments).get(palette) : null;
    }
}
