/*
 * Draws a dashed vertical line and a dashed horizontal line across the whole view, at fractions x
 * and y of its width and height. The pixel positions are kept in lineX and lineY, which
 * onSizeChanged recomputes. Changing x or y alone moves nothing until update() runs, and update()
 * itself does not redraw.
 */
package com.welsavex.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.view.View;

/** Dashed guide lines through the photo's centre (x, y as fractions of the view). */
public final class GuideView extends View {
    public float x = 0.5f;
    public float y = 0.5f;
    private float lineX;
    private float lineY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GuideView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(0xff236eff);
        // Dashes and gaps are each 4 dp, scaled like the 1 dp stroke; at density 2 they are 8 px.
        paint.setPathEffect(new DashPathEffect(new float[]{4 * density, 4 * density}, 0));
    }

    /** Recomputes the line positions from x and y. */
    public void update() {
        // With x at 0.5 on a 1080 px wide view, the vertical line sits at 540 px; before layout
        // the width is 0, so both lines sit at 0.
        lineX = x * getWidth();
        lineY = y * getHeight();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        update();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawLine(lineX, 0, lineX, getHeight(), paint);
        canvas.drawLine(0, lineY, getWidth(), lineY, paint);
    }
}
