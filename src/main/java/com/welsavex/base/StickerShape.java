package com.welsavex.base;

/** Shape drawn behind a text sticker in its decoration colour. The ordinal is parceled. */
public enum StickerShape {
    /**
     * Keep this order, because the parceled ordinal maps back to these constants.
     */
    NONE,
    RECTANGLE,
    ROUNDED_RECTANGLE,
    CAPSULE
}
