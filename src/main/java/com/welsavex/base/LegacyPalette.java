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
 * The legacy editor's colour palette, handed on to androidx Palette: {@link Builder} holds the
 * source bitmap and settings, {@link Filter} is a colour filter, {@link Swatch} a swatch;
 * {@link #generate()} makes the androidx {@link Palette} of the swatches.
 */
public final class LegacyPalette {

    /** Colour filter (Palette.Filter): true keeps the colour. */
    public interface Filter {
        /**
         * hsl holds hue in degrees 0 to 360 and saturation and lightness in 0 to 1, as
         * ColorUtils.colorToHSL fills them.
         */
        boolean isAllowed(int rgb, float[] hsl);
    }

    /** Palette.Filter's default rule: drops near-black, near-white and the skin-tone "I line". */
    public static final Filter DEFAULT_FILTER = (rgb, hsl) -> !(hsl[2] <= 0.05f || hsl[2] >= 0.95f
            || (hsl[0] >= 10f && hsl[0] <= 37f && hsl[1] <= 0.82f));

    /** A swatch: its RGB colour and its population. */
    public static final class Swatch {
        public final int rgb;
        public final int population;
        public final Palette.Swatch swatch;

        public Swatch(int rgb, int population) {
            // Wraps a new androidx swatch, so rgb and population are always read back from it.
            this(new Palette.Swatch(rgb, population));
        }

        public Swatch(Palette.Swatch swatch) {
            this.swatch = swatch;
            this.rgb = swatch.getRgb();
            this.population = swatch.getPopulation();
        }

        @Override
        public String toString() {
            return "#" + Integer.toHexString(rgb) + " x" + population;
        }
    }

    /**
     * Palette builder: preset swatches (or null), source bitmap, targets, maximum colour count,
     * area the bitmap is scaled down to (or less than 1), maximum side it is scaled down to (or
     * less than 1), filters, region of the bitmap (or null).
     */
    public static final class Builder {
        public final List<Swatch> swatches;
        public final Bitmap bitmap;
        public final List<Target> targets = new ArrayList<>();
        public int maxColors = 16;
        /**
         * The default area is 112 * 112 = 12544 pixels.
         */
        public int resizeArea = 112 * 112;
        public int resizeMaxDimension = -1;
        public final List<Filter> filters = new ArrayList<>();
        public Rect region;

        public Builder(Bitmap bitmap) {
            // This constructor leaves the preset swatches null; the bitmap is the only source.
            this.swatches = null;
            this.bitmap = bitmap;
            // The default filter is always in the list unless a caller removes it.
            filters.add(DEFAULT_FILTER);
            Collections.addAll(targets, Target.LIGHT_VIBRANT, Target.VIBRANT, Target.DARK_VIBRANT,
                    Target.LIGHT_MUTED, Target.MUTED, Target.DARK_MUTED);
        }

        /** The pixels of the bitmap's region (the whole bitmap without one). */
        public int[] getPixelsFromBitmap(Bitmap bitmap) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Holds one int per pixel: a 4000 x 3000 bitmap needs 12,000,000 ints, about 48 MB.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            if (region == null) {
                return pixels;
            }
            // The region must lie inside the bitmap, or arraycopy throws.
            int regionWidth = region.width();
            int regionHeight = region.height();
            int[] regionPixels = new int[regionWidth * regionHeight];
            for (int row = 0; row < regionHeight; row++) {
                // Row r of the region starts at (r + top) * width + left. For example, with width
                // 100, left 10 and top 5, row 0 starts at 510.
                System.arraycopy(pixels, (row + region.top) * width + region.left, regionPixels, row * regionWidth, regionWidth);
            }
            return regionPixels;
        }
    }

    /** A builder for the bitmap. */
    public static Builder from(Bitmap bitmap) {
        return new Builder(bitmap);
    }

    public final List<Swatch> swatches;
    public final List<Target> targets;
    /** The androidx palette, made by {@link #generate()}. */
    public Palette palette;

    public LegacyPalette(List<Swatch> swatches, List<Target> targets) {
        this.swatches = swatches;
        this.targets = targets;
    }

    /** Makes the androidx palette of the swatches (matching them to the targets). */
    public void generate() {
        // swatches must not be null, or this throws.
        List<Palette.Swatch> list = new ArrayList<>(swatches.size());
        for (Swatch swatch : swatches) {
            list.add(swatch.swatch);
        }
        // Replaces any earlier palette; palette stays null until this first runs.
        palette = Palette.from(list);
    }

    /** Whether a colour passes all the filters. */
    static boolean accept(int rgb, Filter[] filters) {
        // A null filter array accepts every colour.
        if (filters == null) {
            return true;
        }
        // HSL is worked out once and shared by all the filters.
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(rgb, hsl);
        for (Filter filter : filters) {
            // Filters get the colour with alpha forced to 0xFF, so 0x80FF0000 is passed as
            // 0xFFFF0000.
            if (!filter.isAllowed(Color.rgb(Color.red(rgb), Color.green(rgb), Color.blue(rgb)), hsl)) {
                return false;
            }
        }
        return true;
    }
}
