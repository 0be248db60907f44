package com.welsavex.base;

import android.graphics.Color;

import java.io.File;

/** Small colour and path helpers. */
public final class FileUtils2 {
    private FileUtils2() {
    }

    /** Dark text on light backgrounds, white text on dark ones. */
    public static int getContrastColor(int background) {
        // Colours with luminance above 0.5 count as light and get dark grey text; 0.5 itself gets
        // white.
        return Color.luminance(background) > 0.5 ? 0xFF333333 : Color.WHITE;
    }

    /** True when the text is null or only whitespace. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * Null, missing paths and directories all give false.
     */
    public static boolean isFile(File file) {
        return file != null && file.exists() && file.isFile();
    }
}
