package com.welsavex.base;

/** Text styles offered for a sticker. */
public enum TextStyle {
    /**
     * Ordinals are written into parcels, so add new values only at the end.
     */
    NORMAL, BOLD, ITALIC, UNDERLINE, STRIKETHROUGH
}
