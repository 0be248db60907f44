/*
 * Color math on packed ARGB ints: RGB to HSL, XYZ to sRGB, relative luminance, the contrast ratio
 * of two colors, alpha compositing, and a search for the lowest alpha that still meets a contrast
 * target. Translucent backgrounds are rejected, and a translucent foreground is composited over
 * its background before contrast is measured.
 */
package com.welsavex.base;

import android.graphics.Color;

public abstract class ColorUtils {
    /**
     * One three-element array per thread, reused by colorToXyz so calls avoid allocating and
     * threads never share it.
     */
    public static final ThreadLocal<double[]> xyzBuffer = new ThreadLocal<>();

    /**
     * Writes hue in degrees [0, 360], then saturation and (max+min)/2 in [0, 1], into out[0..2].
     * Example: (255, 0, 0) gives max 1, min 0, delta 1, hue 0, saturation 1 and 0.5.
     */
    public static void rgbToHsl(int r, int g, int b, float[] out) {
        float rf = r / 255.0F;
        float gf = g / 255.0F;
        float bf = b / 255.0F;
        float maxChannel = Math.max(rf, Math.max(gf, bf));
        float minChannel = Math.min(rf, Math.min(gf, bf));
        float delta = maxChannel - minChannel;
        float hueBase = (maxChannel + minChannel) / 2.0F;
        float hue, saturation;
        // Equal channels make delta 0, so hue and saturation are set to 0 instead of dividing by
        // zero.
        if (maxChannel == minChannel) {
            hue = 0.0F;
            saturation = 0.0F;
        } else {
            if (maxChannel == rf) {
                hue = (gf - bf) / delta % 6.0F;
            } else if (maxChannel == gf) {
                hue = (bf - rf) / delta + 2.0F;
            } else {
                hue = (rf - gf) / delta + 4.0F;
            }
            saturation = delta / (1.0F - Math.abs(2.0F * hueBase - 1.0F));
        }
        hue *= 60.0F;
        hue %= 360.0F;
        // % keeps the sign, so (255, 0, 255) gives (0-1)/1 % 6 = -1, times 60 is -60, plus 360 is
        // 300.
        if (hue < 0.0F) hue += 360.0F;
        if (hue < 0.0F) hue = 0.0F; else if (hue > 360.0F) hue = 360.0F;
        if (saturation < 0.0F) saturation = 0.0F; else if (saturation > 1.0F) saturation = 1.0F;
        if (hueBase < 0.0F) hueBase = 0.0F; else if (hueBase > 1.0F) hueBase = 1.0F;
        out[0] = hue;
        out[1] = saturation;
        out[2] = hueBase;
    }

    /**
     * Takes XYZ on a 0..100 scale, applies the linear matrix and then the sRGB curve (0.41666...
     * is 1/2.4), and clamps each channel to 0..255; about (95.05, 100, 108.88) gives roughly 1.0
     * per channel, which is white.
     */
    public static int xyzToRgb(double x, double y, double z) {
        double rLinear = (3.2406 * x + (-1.5372) * y + (-0.4986) * z) / 100.0;
        double gLinear = ((-0.9689) * x + 1.8758 * y + 0.0415 * z) / 100.0;
        double bLinear = (0.0557 * x + (-0.204) * y + 1.057 * z) / 100.0;
        double r = (rLinear > 0.0031308) ? (1.055 * Math.pow(rLinear, 0.4166666666666667) - 0.055) : (12.92 * rLinear);
        double gVal = (gLinear > 0.0031308) ? (1.055 * Math.pow(gLinear, 0.4166666666666667) - 0.055) : (12.92 * gLinear);
        double bVal = (bLinear > 0.0031308) ? (1.055 * Math.pow(bLinear, 0.4166666666666667) - 0.055) : (12.92 * bLinear);
        int ri = (int) Math.round(r * 255.0);
        if (ri < 0) ri = 0; else if (ri > 255) ri = 255;
        int gi = (int) Math.round(gVal * 255.0);
        if (gi < 0) gi = 0; else if (gi > 255) gi = 255;
        int bi = (int) Math.round(bVal * 255.0);
        if (bi < 0) bi = 0; else if (bi > 255) bi = 255;
        return Color.rgb(ri, gi, bi);
    }

    public static double contrastRatio(int foreground, int background) {
        if (Color.alpha(background) != 255) {
            throw new IllegalArgumentException("background can not be translucent: #" + Integer.toHexString(background));
        }
        if (Color.alpha(foreground) < 255) {
            foreground = compositeColors(foreground, background);
        }
        // Luminance lies in [0, 1], and adding 0.05 to both keeps the ratio finite, so results run
        // from 1 to 21; black on white gives 1.05 / 0.05 = 21.
        double fgLuminance = colorToXyz(foreground) + 0.05;
        double bgLuminance = colorToXyz(background) + 0.05;
        return Math.max(fgLuminance, bgLuminance) / Math.min(fgLuminance, bgLuminance);
    }

    /**
     * Ignores alpha, linearises each channel, stores XYZ scaled to 0..100 in the per-thread
     * buffer, and returns Y / 100, the relative luminance.
     */
    public static double colorToXyz(int color) {
        double[] outXyz = xyzBuffer.get();
        if (outXyz == null) {
            outXyz = new double[3];
            xyzBuffer.set(outXyz);
        }
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        if (outXyz.length != 3) {
            throw new IllegalArgumentException("outXyz must have a length of 3.");
        }
        double r1 = r / 255.0;
        r1 = r1 < 0.04045 ? r1 / 12.92 : Math.pow((r1 + 0.055) / 1.055, 2.4);
        double g1 = g / 255.0;
        g1 = g1 < 0.04045 ? g1 / 12.92 : Math.pow((g1 + 0.055) / 1.055, 2.4);
        double b1 = b / 255.0;
        b1 = b1 < 0.04045 ? b1 / 12.92 : Math.pow((b1 + 0.055) / 1.055, 2.4);
        outXyz[0] = (0.4124 * r1 + 0.3576 * g1 + 0.1805 * b1) * 100.0;
        outXyz[1] = (0.2126 * r1 + 0.7152 * g1 + 0.0722 * b1) * 100.0;
        outXyz[2] = (0.0193 * r1 + 0.1192 * g1 + 0.9505 * b1) * 100.0;
        return outXyz[1] / 100.0;
    }

    /**
     * Returns -1 when even the opaque color misses minContrast; otherwise maxAlpha always passes
     * and minAlpha is the last failing value tried, so the result is the smallest passing alpha
     * reached.
     */
    public static int findMinAlphaForContrast(int color, float minContrast, int background) {
        int minAlpha = 0;
        int maxAlpha = 255;
        if (Color.alpha(background) != 255) {
            throw new IllegalArgumentException("background can not be translucent: #" + Integer.toHexString(background));
        }
        if (contrastRatio(setAlphaComponent(color, 255), background) < (double) minContrast) {
            return -1;
        }
        // binary search over alpha, at most 10 iterations
        for (int i = 0; i <= 10 && maxAlpha - minAlpha > 1; i++) {
            // The gap shrinks from 255 to 1 within eight halvings, so the width test ends the loop
            // before the counter does.
            int testAlpha = (minAlpha + maxAlpha) / 2;
            if (contrastRatio(setAlphaComponent(color, testAlpha), background) < (double) minContrast) {
                minAlpha = testAlpha;
            } else {
                maxAlpha = testAlpha;
            }
        }
        return maxAlpha;
    }

    public static int compositeColors(int foreground, int background) {
        int bgAlpha = Color.alpha(background);
        int fgAlpha = Color.alpha(foreground);
        // This is the over operator: the result alpha is 255 - (255-fg)(255-bg)/255, so an opaque
        // background always yields 255.
        int a = 255 - (255 - fgAlpha) * (255 - bgAlpha) / 255;
        return Color.argb(
                a,
                compositeComponent(Color.red(foreground), fgAlpha, Color.red(background), bgAlpha, a),
                compositeComponent(Color.green(foreground), fgAlpha, Color.green(background), bgAlpha, a),
                compositeComponent(Color.blue(foreground), fgAlpha, Color.blue(background), bgAlpha, a)
        );
    }

    public static int compositeComponent(int fgC, int fgA, int bgC, int bgA, int a) {
        // When both inputs are fully transparent, a is 0 and the result is 0 instead of a division
        // by zero; integer division truncates.
        return a == 0 ? 0 : (255 * fgC * fgA + bgC * bgA * (255 - fgA)) / (a * 255);
    }

    public static int setAlphaComponent(int color, int alpha) {
        if (alpha >= 0 && alpha <= 255) {
            // 16777215 keeps the low 24 RGB bits, and the new alpha fills the top 8.
            return 16777215 & color | alpha << 24;
        }
        throw new IllegalArgumentException("alpha must be between 0 and 255.");
    }
}
