package com.welsavex.base;

/** Overlay that draws the sticker view's snap guide lines and is redrawn when they change. */
public interface RuleLineListener {
    /**
     * Called after the guide lines change so the overlay redraws them.
     */
    void invalidate();
}
