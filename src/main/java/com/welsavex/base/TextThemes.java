package com.welsavex.base;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Colour themes of the decoration texts (EXIF data, captions, quotes); the text-theme slider of
 * the decoration panel picks one by index (saved as "text_theme").
 */
public final class TextThemes {
    private TextThemes() {
    }

    /** Text colour and backdrop colour (0 = none) of one theme. */
    public static final class Theme {
        public final int textColor;
        public final int backgroundColor;

        public Theme(int textColor, int backgroundColor) {
            this.textColor = textColor;
            this.backgroundColor = backgroundColor;
        }
    }

    public static final List<Theme> themes = Collections.unmodifiableList(Arrays.asList(
            new Theme(0xFFFFFFFF, 0),
            new Theme(0xFF000000, 0),
            new Theme(0xFF9E9E9E, 0),
            new Theme(0xFFFFFFFF, 0x66000000),
            new Theme(0xFF000000, 0x66FFFFFF)));

    /** The theme at the index, clamped into the list. */
    public static Theme get(int index) {
        return themes.get(Math.max(0, Math.min(themes.size() - 1, index)));
    }
}
