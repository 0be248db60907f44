package com.welsavex.base;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** Background of the legacy editor's canvas: shown as a drawable in the preview and drawn on export. */
public interface CanvasBackground {
    /** A drawable of the background for the preview overlay. */
    Drawable createDrawable();

    /**
     * Draws the background over a whole width x height canvas as the preview overlay shows it: a
     * stretch background stretched, any other drawable of its own size centre-cropped.
     */
    default void draw(Canvas canvas, int width, int height) {
        Drawable drawable = createDrawable();
        // A null drawable draws nothing.
        if (drawable != null) {
            int w = drawable.getIntrinsicWidth();
            int h = drawable.getIntrinsicHeight();
            // A drawable with no intrinsic size, where the size is reported as -1, is stretched as
            // well.
            if (this instanceof StretchBackground || w <= 0 || h <= 0) {
                drawable.setBounds(0, 0, width, height);
            } else {
                // The larger scale covers both sides. A 100x50 drawable on 200x200 scales by 4 to
                // 400x200: left -100, top 0, bounds (-100, 0, 300, 200).
                float scale = Math.max((float) width / w, (float) height / h);
                int left = Math.round((width - w * scale) / 2f);
                int top = Math.round((height - h * scale) / 2f);
                // Right and bottom mirror left and top, so the crop stays centred after rounding.
                drawable.setBounds(left, top, width - left, height - top);
            }
            drawable.draw(canvas);
        }
    }
}
