package com.welsavex.base;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Colour themes of the decoration texts (EXIF data, captions, quotes); the text-theme slider of
 * the decoration panel picks one by index (saved as "text_theme"). Each gives the text colour and
 * the box colour (0 = none); the first, black text, reads on the white border the editor starts with.
 */
public final class TextThemes {
    private TextThemes() {
    }

    /**
     * The list order is the saved "text_theme" index, so reordering changes what old saves show;
     * appending keeps them.
     */
    public static final List<CaptionColors> themes = Collections.unmodifiableList(Arrays.asList(
            new CaptionColors(0xFF000000, 0),
            new CaptionColors(0xFFFFFFFF, 0),
            new CaptionColors(0xFF9E9E9E, 0),
            new CaptionColors(0xFFFFFFFF, 0x66000000),
            new CaptionColors(0xFF000000, 0x66FFFFFF)));

    /** The theme at the index, clamped into the list. */
    public static CaptionColors get(int index) {
        // Out-of-range indexes clamp, e.g. -1 gives the first theme and 9 the last.
        return themes.get(Math.max(0, Math.min(themes.size() - 1, index)));
    }
}
