package com.welsavex.base;

/** Decoration drawn around a text sticker in its decoration colour. The ordinal is parceled. */
public enum StickerDecor {
    /**
     * Saved stickers store the ordinal, so reordering or inserting constants changes how they read
     * back; new constants go at the end.
     */
    NONE,
    UNDERLINE,
    FRAME,
    CORNERS
}
