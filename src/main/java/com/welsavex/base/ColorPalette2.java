/*
 * Defines six shared preset palettes, each holding three-step saturation, brightness and alpha
 * arrays. Every preset starts from the constructor's defaults, and the static block then
 * overwrites a few brightness or saturation entries.
 */
package com.welsavex.base;

public final class ColorPalette2 {

    public static final ColorPalette2 DEFAULT;

    public static final ColorPalette2 DARK;

    public static final ColorPalette2 LIGHT;

    public static final ColorPalette2 BRIGHT;

    public static final ColorPalette2 MUTED;

    public static final ColorPalette2 SUBDUED;

    /**
     * The final modifier fixes only the array reference, so elements stay writable, and each
     * static preset is one instance shared by all readers.
     */
    public final float[] saturation;

    public final float[] brightness;

    /**
     * None of the presets touches alphas, so all six keep the constructor's 0.24, 0.52, 0.24.
     */
    public final float[] alphas;

    static {
        // Unset entries keep the defaults, so DEFAULT ends with brightness {0.55, 0.74, 1.0} and
        // saturation {0.35, 1.0, 1.0}.
        DEFAULT = new ColorPalette2();
        DEFAULT.brightness[0] = 0.55f;
        DEFAULT.brightness[1] = 0.74f;
        DEFAULT.saturation[0] = 0.35f;
        DEFAULT.saturation[1] = 1.0f;

        DARK = new ColorPalette2();
        DARK.brightness[0] = 0.3f;
        DARK.brightness[1] = 0.5f;
        DARK.brightness[2] = 0.7f;
        DARK.saturation[0] = 0.35f;
        DARK.saturation[1] = 1.0f;

        // Index 0 is never set here, so LIGHT's brightness is {0.0, 0.26, 0.45}.
        LIGHT = new ColorPalette2();
        LIGHT.brightness[1] = 0.26f;
        LIGHT.brightness[2] = 0.45f;
        LIGHT.saturation[0] = 0.35f;
        LIGHT.saturation[1] = 1.0f;

        BRIGHT = new ColorPalette2();
        BRIGHT.brightness[0] = 0.55f;
        BRIGHT.brightness[1] = 0.74f;
        BRIGHT.saturation[1] = 0.3f;
        BRIGHT.saturation[2] = 0.4f;

        MUTED = new ColorPalette2();
        MUTED.brightness[0] = 0.3f;
        MUTED.brightness[1] = 0.5f;
        MUTED.brightness[2] = 0.7f;
        MUTED.saturation[1] = 0.3f;
        MUTED.saturation[2] = 0.4f;

        SUBDUED = new ColorPalette2();
        SUBDUED.brightness[1] = 0.26f;
        SUBDUED.brightness[2] = 0.45f;
        SUBDUED.saturation[1] = 0.3f;
        SUBDUED.saturation[2] = 0.4f;
    }

    public ColorPalette2() {
        saturation = new float[3];
        brightness = new float[3];
        alphas = new float[3];
        saturation[0] = 0.0f;
        saturation[1] = 0.5f;
        saturation[2] = 1.0f;
        brightness[0] = 0.0f;
        brightness[1] = 0.5f;
        brightness[2] = 1.0f;
        // 24.0f / 100.0f evaluates to 0.24f.
        alphas[0] = 24.0f / 100.0f;
        alphas[1] = 52.0f / 100.0f;
        alphas[2] = 24.0f / 100.0f;
    }

}
