package com.welsavex.base;

/** Told which decoration of the selected-decorations list the user picked (tap) or removed (swipe). */
public interface OptionSource {
    /**
     * position is the item's index in the selected-decorations list.
     */
    void onItem(WatermarkTemplate item, int position);
}
