package com.welsavex.base;

/** Change sent to the text tab: 1 text size, 2 font list, 4 text style, anything else the whole sticker state. */
public final class TextSizeUpdate {
    /**
     * Values other than 1, 2 and 4 rebind the whole sticker state.
     */
    public final int kind;

    public TextSizeUpdate(int kind) {
        this.kind = kind;
    }
}
