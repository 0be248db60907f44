package com.welsavex.base;

/** Colours of a decoration text: the text and the box behind it (0 = no box). */
public final class CaptionColors {
    public final int textColor;
    /**
     * 0 (fully transparent) means no box is drawn behind the text.
     */
    public final int backgroundColor;

    public CaptionColors(int textColor, int backgroundColor) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
    }
}
