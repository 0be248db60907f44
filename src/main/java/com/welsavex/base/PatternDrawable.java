/*
 * Draws a SymmetricModel pattern into the drawable's bounds through SymmetricView.drawSymmetric.
 * The canvas is moved to the bounds' origin and, when flipped, mirrored. save and restore keep
 * these transforms from affecting later drawing. Alpha and colour filter are both applied to the
 * one shared paint.
 */
package com.welsavex.base;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** Background drawn from a stripes/palette pattern, with the stripe count of the preferences, optionally flipped. */
public final class PatternDrawable extends Drawable {
    public SymmetricModel pattern;
    public boolean flipped;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public void draw(Canvas canvas) {
        if (pattern == null) {
            return;
        }
        Rect b = getBounds();
        // The stripe count is read on every draw, 7 when unset, so a changed preference shows on
        // the next redraw.
        int steps = PreferenceStore.get("").prefs.getInt("number_of_stripes", 7);
        canvas.save();
        canvas.translate(b.left, b.top);
        if (flipped) {
            // After the translate, the pivot is half the width, so a 200-pixel-wide bound mirrors
            // around x = 100 and stays inside the bounds.
            canvas.scale(-1f, 1f, b.width() / 2f, 0f);
        }
        SymmetricView.drawSymmetric(canvas, paint, b.width(), b.height(), pattern, steps);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
