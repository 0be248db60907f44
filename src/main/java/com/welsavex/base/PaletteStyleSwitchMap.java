/*
 * Builds a table, once at class load, from WatermarkTemplate ordinals to small case numbers so a
 * switch can branch on an int instead of on the enum.
 */
package com.welsavex.base;

// Ordinal lookup table used by switches over PaletteStyle (WatermarkTemplate, the enum of the decorations).
public abstract class PaletteStyleSwitchMap {
    /**
     * Indexed by ordinal. Listed constants hold 1 to 14, and any other constant holds 0, which
     * matches no case; for example, PALETTE_RIGHT maps to 6 whatever its ordinal is.
     */
    public static final int[] $SwitchMap$com$vector123$base$PaletteStyle;

    static {
        // Sized by values() so every current constant has a slot, including ones not listed below.
        int[] ordinals = new int[WatermarkTemplate.values().length];
        // Each assignment sits in its own try. A constant missing from WatermarkTemplate at run
        // time raises NoSuchFieldError, which only leaves that slot at 0 and does not stop the
        // rest of the table or class loading.
        try {
            ordinals[WatermarkTemplate.PALETTE_LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WatermarkTemplate.PALETTE_LEFT_B.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WatermarkTemplate.PALETTE_LEFT_WITHOUT_CODE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WatermarkTemplate.CIRCLES_OVERLAP_LEFT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WatermarkTemplate.CIRCLES_LEFT_SPREAD.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WatermarkTemplate.PALETTE_RIGHT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WatermarkTemplate.PALETTE_RIGHT_B.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WatermarkTemplate.PALETTE_RIGHT_WITHOUT_CODE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WatermarkTemplate.CIRCLES_OVERLAP_RIGHT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WatermarkTemplate.CIRCLES_RIGHT_SPREAD.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WatermarkTemplate.PALETTE_TOP.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WatermarkTemplate.PALETTE_TOP_WITHOUT_CODE.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WatermarkTemplate.CIRCLES_OVERLAP_TOP.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WatermarkTemplate.CIRCLES_TOP_SPREAD.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$vector123$base$PaletteStyle = ordinals;
    }
}
