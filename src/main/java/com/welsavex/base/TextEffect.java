package com.welsavex.base;

/** Text effects offered for a sticker. */
public enum TextEffect {
    /**
     * Ordinals are written into parcels, so add new values only at the end.
     */
    NONE, HIGHLIGHT, HOLLOW_OUT, STROKE
}
