/*
 * Reads palette swatches from raw text resources. readLines scans each line for hex colours with
 * one regex and turns every matching line into an int array of ARGB values. loadColors flattens
 * those arrays into single swatches, and loadGradients keeps them as multi-stop gradients. Tiles
 * come from the fixed drawable array instead of a file.
 */
package com.welsavex.base;

import android.graphics.drawable.GradientDrawable;

import com.blankj.utilcode.util.Utils;
import com.welsavex.whiteborder.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Built-in swatches of the legacy background palettes. Colour files (raw resources) hold one
 * "#RRGGBB" (or "#AARRGGBB") colour per line; gradient files hold two or more colours per line.
 */
public final class PaletteData {
    /**
     * The 8-digit branch is tried first so that an alpha colour is not cut to its first six
     * digits, and the trailing word boundary stops a match that ends inside a longer hex run.
     */
    private static final Pattern COLOR = Pattern.compile("#?([0-9a-fA-F]{8}|[0-9a-fA-F]{6})\\b");

    /** Tiled textures of the tile palette. */
    public static final int[] TILES = {
            R.drawable.tt_arab_tile, R.drawable.tt_bananas, R.drawable.tt_congruent_pentagon,
            R.drawable.tt_dark_grey_terrazzo, R.drawable.tt_giftly, R.drawable.tt_greyfloral,
            R.drawable.tt_leaves, R.drawable.tt_linedpaper, R.drawable.tt_memphis_colorful,
            R.drawable.tt_nice_snow, R.drawable.tt_pink_flowers, R.drawable.tt_washi,
            R.drawable.tt_watercolor, R.drawable.tt_wood_pattern};

    private PaletteData() {
    }

    /** The colours of a raw colour file; an unreadable file gives an empty list. */
    public static List<ColorItem> loadColors(int rawRes) {
        List<ColorItem> items = new ArrayList<>();
        // Every colour on every line becomes its own swatch, so a two-colour line yields two
        // swatches.
        for (int[] line : readLines(rawRes)) {
            for (int color : line) {
                items.add(new ColorItem(color));
            }
        }
        return items;
    }

    /** The gradients of a raw gradient file, all in the given direction. */
    public static List<GradientItem> loadGradients(int rawRes, GradientDrawable.Orientation orientation) {
        List<GradientItem> items = new ArrayList<>();
        for (int[] line : readLines(rawRes)) {
            // A line with a single colour is skipped, since a gradient needs at least two stops.
            if (line.length >= 2) {
                GradientItem item = new GradientItem(line);
                item.orientation = orientation;
                items.add(item);
            }
        }
        return items;
    }

    /** The tile swatches. */
    public static List<TileItem> loadTiles() {
        List<TileItem> items = new ArrayList<>(TILES.length);
        for (int res : TILES) {
            items.add(new TileItem(res));
        }
        return items;
    }

    private static List<int[]> readLines(int rawRes) {
        List<int[]> lines = new ArrayList<>();
        try (InputStream in = Utils.getApp().getResources().openRawResource(rawRes);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher matcher = COLOR.matcher(line);
                List<Integer> colors = new ArrayList<>();
                while (matcher.find()) {
                    String hex = matcher.group(1);
                    // Parsed as a long because 8 hex digits can exceed the int range, where
                    // Integer.parseInt would throw.
                    long value = Long.parseLong(hex, 16);
                    // Six digits get full opacity, so 102030 becomes 0xFF102030. Eight digits keep
                    // their own alpha, and the cast keeps the bits, so 80102030 becomes a negative
                    // int.
                    colors.add(hex.length() == 6 ? (int) (0xFF000000L | value) : (int) value);
                }
                // A line with no colour, such as a blank or text line, adds nothing.
                if (!colors.isEmpty()) {
                    int[] array = new int[colors.size()];
                    for (int i = 0; i < array.length; i++) {
                        array[i] = colors.get(i);
                    }
                    lines.add(array);
                }
            }
        } catch (IOException | RuntimeException e) {
            // A missing resource or a read error is only logged, and the lines read before it are
            // still returned.
            android.util.Log.w("PaletteData", "cannot read palette " + rawRes, e);
        }
        return lines;
    }
}
