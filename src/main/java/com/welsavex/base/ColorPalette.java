package com.welsavex.base;

import android.content.res.Configuration;

/**
 * Whether the app is showing its dark (night) theme, for views that pick dark or light icons. The
 * panels read it under three names (isDark, isDarkMode, palette.primary); update() keeps them equal.
 */
public final class ColorPalette {

    /**
     * All three names point to one object.
     */
    public static final ColorPalette instance = new ColorPalette();
    public static final ColorPalette INSTANCE = instance;
    public static final ColorPalette palette = instance;

    public volatile boolean isDark;
    public volatile boolean isDarkMode;
    public volatile boolean primary;

    private ColorPalette() {
        // This runs when the class loads. Without an application yet, all flags stay false,
        // meaning light.
        try {
            update(AppUtils2.getApplication().getResources().getConfiguration());
        } catch (RuntimeException e) {
            // No application yet: light until the first update.
        }
    }

    /** Takes the night mode of a configuration (called at start and on configuration changes). */
    public void update(Configuration configuration) {
        // Only the night bits count, and UI_MODE_NIGHT_UNDEFINED is treated as light.
        boolean dark = (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        // The three volatile fields are written one by one, so another thread may briefly see them
        // differ.
        isDark = dark;
        isDarkMode = dark;
        primary = dark;
    }
}
