package com.welsavex.base;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** Background of the legacy editor's canvas: shown as a drawable in the preview and drawn on export. */
public interface CanvasBackground {
    /** A drawable of the background for the preview overlay. */
    Drawable createDrawable();

    /** Draws the background over a whole width x height canvas. */
    default void draw(Canvas canvas, int width, int height) {
        Drawable drawable = createDrawable();
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
    }
}
