package com.welsavex.base;

/** Receives the text typed in the text-sticker dialog: index 0 adds a sticker, otherwise it is the id of the edited sticker. */
public interface TextInputListener {
    /**
     * Sticker ids must never be 0, or an edit would add a new sticker instead.
     */
    void onTextAdded(int pickedTextIndex, String text);
}
