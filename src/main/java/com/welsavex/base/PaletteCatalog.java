/*
 * Gathers the seven stripe palette tables under one name. Each field refers to the same array as
 * its AppUtils counterpart, so a change to an inner array shows through both.
 */
package com.welsavex.base;

/** The stripe palettes of the background "stripes" tab (the tables in AppUtils). */
public final class PaletteCatalog {
    public static final String[][] darkPalettes = AppUtils.darkPalettes;
    public static final String[][] lightPalettes = AppUtils.lightPalettes;
    public static final String[][] vibrantPalettes = AppUtils.vibrantPalettes;
    public static final String[][] pastelPalettes = AppUtils.pastelPalettes;
    public static final String[][] coolPalettes = AppUtils.coolPalettes;
    public static final String[][] gradientPalettes = AppUtils.gradientPalettes;
    public static final String[][] warmPalettes = AppUtils.warmPalettes;

    private PaletteCatalog() {
    }
}
