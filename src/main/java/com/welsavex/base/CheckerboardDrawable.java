/*
 * Paints a white fill and then grey squares of cellSize on alternating cells within the bounds,
 * forming a checkerboard.
 */
package com.welsavex.base;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** White and light-grey checkerboard shown behind a transparent background. */
public final class CheckerboardDrawable extends Drawable {
    public final int cellSize;
    private final Paint paint = new Paint();

    public CheckerboardDrawable(int cellSize) {
        // Clamped to at least 1 so both drawing loops always advance.
        this.cellSize = Math.max(1, cellSize);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        canvas.drawColor(0xFFFFFFFF);
        paint.setColor(0xFFE0E0E0);
        // Odd rows start one cell to the right and x steps two cells, so only every other cell is
        // grey: with cellSize 10 and left 0, row 0 draws at x 0, 20, 40 and row 1 at 10, 30, 50.
        // Math.min clips the last squares to the bounds.
        for (int y = b.top, row = 0; y < b.bottom; y += cellSize, row++) {
            for (int x = b.left + (row % 2) * cellSize; x < b.right; x += cellSize * 2) {
                canvas.drawRect(x, y, Math.min(x + cellSize, b.right), Math.min(y + cellSize, b.bottom), paint);
            }
        }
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
        return PixelFormat.OPAQUE;
    }
}
