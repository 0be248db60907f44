package com.welsavex.base;

import android.graphics.Bitmap;

import androidx.palette.graphics.Palette;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Colour quantizer of the legacy palette (Palette's ColorCutQuantizer), handed on to androidx
 * Palette: it reduces the pixels to at most the given number of swatches,
 * {@link #quantizedColors}, keeping only colours that pass the filters.
 */
public final class ColorCutQuantizer {
    public final List<LegacyPalette.Swatch> quantizedColors;

    public ColorCutQuantizer(int[] pixels, int maxColors, LegacyPalette.Filter[] filters) {
        // Null or empty pixels give no swatches, and no bitmap is created.
        if (pixels == null || pixels.length == 0) {
            quantizedColors = Collections.emptyList();
            return;
        }
        // All the pixels are laid out as a single row: width is the pixel count, height 1.
        Bitmap row = Bitmap.createBitmap(pixels, pixels.length, 1, Bitmap.Config.ARGB_8888);
        // resizeBitmapArea(0) keeps every pixel unscaled. clearFilters drops Palette's default
        // filter so only the given filters apply. The colour count is at least 1.
        Palette.Builder builder = Palette.from(row).maximumColorCount(Math.max(1, maxColors)).resizeBitmapArea(0).clearFilters();
        if (filters != null) {
            builder.addFilter((rgb, hsl) -> LegacyPalette.accept(rgb, filters));
        }
        List<Palette.Swatch> swatches = builder.generate().getSwatches();
        // This is recycled only after generate() has read the pixels.
        row.recycle();
        List<LegacyPalette.Swatch> result = new ArrayList<>(swatches.size());
        for (Palette.Swatch swatch : swatches) {
            result.add(new LegacyPalette.Swatch(swatch));
        }
        quantizedColors = result;
    }
}
