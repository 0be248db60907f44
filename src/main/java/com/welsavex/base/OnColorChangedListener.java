package com.welsavex.base;

/** Receives the colour picked with the pipette on the image layout. */
public interface OnColorChangedListener {
    /**
     * color is a packed ARGB int, as android.graphics.Color uses.
     */
    void onColorChanged(int color);
}
