package com.welsavex.base;

import android.content.Context;

/** The app context for string lookups, and the colour sets of the editor's gradient lists. */
public final class AppStrings {
    /** Multi-stop gradients (gradient group 3 and the stroke gradients). */
    public static final String[][] SHAPE_SETS = AppContextProvider.multiColorPalettes;
    /** Two-stop gradient presets. */
    public static final String[][] GRADIENT_SETS = AppContextProvider.gradientPresets;
    /** Web gradients (gradient group 1). */
    public static final String[][] FILTER_SETS = AppContextProvider.gradientPalettes;
    /** Cool-hue gradients (gradient group 2). */
    public static final String[][] COLOR_SETS = AppContextProvider.colorSchemes;

    private AppStrings() {
    }

    public static Context context() {
        return AppContextHolder.getContext();
    }
}
