package com.welsavex.base;

/** Told when the items of a list holder change. */
public interface ListHolderListener {
    /**
     * Gets the holder itself, so it can read both the items and the selection.
     */
    void onItemsChanged(ListHolder holder);
}
