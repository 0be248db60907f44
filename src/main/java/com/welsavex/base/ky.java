package com.welsavex.base;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;
import androidx.palette.graphics.Target;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The legacy editor's colour palette under its R8 name, handed on to androidx Palette: {@link a}
 * is the builder (source bitmap and settings), {@link b} a colour filter, {@link c} a swatch;
 * {@link #a()} makes the androidx {@link Palette} of the swatches.
 */
public final class ky {

    /** Colour filter (Palette.Filter): true keeps the colour. */
    public interface b {
        boolean a(int rgb, float[] hsl);
    }

    /** Palette.Filter's default rule: drops near-black, near-white and the skin-tone "I line". */
    public static final b DEFAULT_FILTER = (rgb, hsl) -> !(hsl[2] <= 0.05f || hsl[2] >= 0.95f
            || (hsl[0] >= 10f && hsl[0] <= 37f && hsl[1] <= 0.82f));

    /** A swatch: a = its RGB colour, b = its population. */
    public static final class c {
        public final int a;
        public final int b;
        public final Palette.Swatch swatch;

        public c(int rgb, int population) {
            this(new Palette.Swatch(rgb, population));
        }

        public c(Palette.Swatch swatch) {
            this.swatch = swatch;
            this.a = swatch.getRgb();
            this.b = swatch.getPopulation();
        }

        @Override
        public String toString() {
            return "#" + Integer.toHexString(a) + " x" + b;
        }
    }

    /**
     * Palette builder: a = preset swatches (or null), b = source bitmap, c = targets, d = maximum
     * colour count, e = area the bitmap is scaled down to (or less than 1), f = maximum side it is
     * scaled down to (or less than 1), g = filters, h = region of the bitmap (or null).
     */
    public static final class a {
        public final List<c> a;
        public final Bitmap b;
        public final List<Target> c = new ArrayList<>();
        public int d = 16;
        public int e = 112 * 112;
        public int f = -1;
        public final List<ky.b> g = new ArrayList<>();
        public Rect h;

        public a(Bitmap bitmap) {
            this.a = null;
            this.b = bitmap;
            g.add(DEFAULT_FILTER);
            Collections.addAll(c, Target.LIGHT_VIBRANT, Target.VIBRANT, Target.DARK_VIBRANT,
                    Target.LIGHT_MUTED, Target.MUTED, Target.DARK_MUTED);
        }

        /** The pixels of the bitmap's region (the whole bitmap without one). */
        public int[] a(Bitmap bitmap) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            if (h == null) {
                return pixels;
            }
            int regionWidth = h.width();
            int regionHeight = h.height();
            int[] region = new int[regionWidth * regionHeight];
            for (int row = 0; row < regionHeight; row++) {
                System.arraycopy(pixels, (row + h.top) * width + h.left, region, row * regionWidth, regionWidth);
            }
            return region;
        }
    }

    /** A builder for the bitmap. */
    public static a a(Bitmap bitmap) {
        return new a(bitmap);
    }

    public final List<c> swatches;
    public final List<Target> targets;
    /** The androidx palette, made by {@link #a()}. */
    public Palette palette;

    public ky(List<c> swatches, List<Target> targets) {
        this.swatches = swatches;
        this.targets = targets;
    }

    /** Makes the androidx palette of the swatches (matching them to the targets). */
    public void a() {
        List<Palette.Swatch> list = new ArrayList<>(swatches.size());
        for (c swatch : swatches) {
            list.add(swatch.swatch);
        }
        palette = Palette.from(list);
    }

    /** Whether a colour passes all the filters. */
    static boolean accept(int rgb, ky.b[] filters) {
        if (filters == null) {
            return true;
        }
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(rgb, hsl);
        for (ky.b filter : filters) {
            if (!filter.a(Color.rgb(Color.red(rgb), Color.green(rgb), Color.blue(rgb)), hsl)) {
                return false;
            }
        }
        return true;
    }
}
