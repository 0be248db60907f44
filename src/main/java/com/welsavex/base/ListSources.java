package com.welsavex.base;

import android.graphics.Color;

import java.util.ArrayList;

/** The colour lists of the editor (from the colour tables in ComponentAdapter) and how to turn them into colour items. */
public final class ListSources {
    /**
     * These fields point to the ComponentAdapter arrays themselves, not copies, so changing an
     * element here changes it there too.
     */
    public static final String[] TEXTURES = ComponentAdapter.darkColors;
    public static final String[] PATTERNS = ComponentAdapter.accentColors;
    /** "Popular" background colours. */
    public static final String[] BG_COLORS = ComponentAdapter.extendedColors;
    /** Morandi (muted) background colours. */
    public static final String[] FILTERS = ComponentAdapter.neutralColors;
    /** Colours of the photo stroke and shadow. */
    public static final String[] PATTERN_ITEMS = ComponentAdapter.lightColors;
    /** Colours offered as the default background colour (includes transparent). */
    public static final String[] DEFAULT_TEXTURES = ComponentAdapter.colorPalette;

    private ListSources() {
    }

    /** One unselected colour item per "#RRGGBB" / "#AARRGGBB" entry, in order. */
    public static ArrayList items(String[] hexColors) {
        // Color.parseColor throws IllegalArgumentException on a malformed entry, which fails the
        // whole list.
        ArrayList list = new ArrayList(hexColors.length);
        for (String hex : hexColors) {
            list.add(new ColorItem(Color.parseColor(hex), 0, false));
        }
        return list;
    }

    /** One hidden gradient item per colour set (as ImageLoader.kt's buildGradientDrawables, usable before Kotlin is built). */
    public static ArrayList gradientItems(String[][] sets) {
        ArrayList list = new ArrayList(sets.length);
        for (String[] hexColors : sets) {
            // Colours keep their order within each set.
            int[] colors = new int[hexColors.length];
            for (int i = 0; i < colors.length; i++) {
                colors[i] = Color.parseColor(hexColors[i]);
            }
            GradientItem item = new GradientItem(colors, 0);
            // Every gradient item built here starts hidden.
            item.visible = false;
            list.add(item);
        }
        return list;
    }

    /** One pie-symmetry pattern per colour set (as ImageLoader.kt's buildPieGradientColors). */
    public static ArrayList pieItems(String[][] sets) {
        ArrayList list = new ArrayList(sets.length);
        for (String[] hexColors : sets) {
            int[] colors = new int[hexColors.length];
            for (int i = 0; i < colors.length; i++) {
                colors[i] = Color.parseColor(hexColors[i]);
            }
            // Each pattern gets its own parsed colour array, so no two patterns share one.
            list.add(new SymmetricModel(colors, SymmetryType.PIE));
        }
        return list;
    }
}
