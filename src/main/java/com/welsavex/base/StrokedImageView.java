package com.welsavex.base;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.google.android.material.shape.ShapeAppearancePathProvider;

/**
 * The edited photo: a shaped image with a stroke that is a solid colour or a gradient, and a
 * listener told when its size changes (so the corners can be recomputed).
 */
public final class StrokedImageView extends ShapeImage {
    private final Paint gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private GradientItem strokeGradient;
    public Object sizeChangedListener;

    public StrokedImageView(Context context) {
        super(context);
        gradientPaint.setStyle(Paint.Style.STROKE);
    }

    public void setStrokeColor(int color) {
        setStrokeColor(ColorStateList.valueOf(color));
    }

    /** A gradient stroke replaces the solid one; null goes back to the solid colour. */
    public void setStrokeGradientPaletteItem(GradientItem item) {
        strokeGradient = item;
        // Dropping the shader makes the next draw build one from the new colours.
        gradientPaint.setShader(null);
        invalidate();
    }

    /** The listener is run (when it is a Runnable) after every size change. */
    public void setOnSizeChangedListener(Object listener) {
        sizeChangedListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient spans the view's diagonal, so a new size needs a new shader, which onDraw
        // builds.
        gradientPaint.setShader(null);
        if (sizeChangedListener instanceof Runnable) {
            ((Runnable) sizeChangedListener).run();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        GradientItem item = strokeGradient;
        float width = getStrokeWidth();
        // With fewer than two colours or no stroke width, nothing is drawn over the shape.
        if (item == null || item.colors == null || item.colors.length < 2 || width <= 0f) {
            return;
        }
        if (gradientPaint.getShader() == null) {
            gradientPaint.setShader(new LinearGradient(0, 0, getWidth(), getHeight(), item.colors, null, Shader.TileMode.CLAMP));
        }
        gradientPaint.setStrokeWidth(width);
        // The path is inset by half the stroke, so the stroke centred on it stays inside the view.
        float half = width / 2f;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        path.reset();
        // The path follows the view's shape appearance, so the gradient stroke has the same
        // corners.
        ShapeAppearancePathProvider.getInstance().calculatePath(getShapeAppearanceModel(), 1f, rect, path);
        canvas.drawPath(path, gradientPaint);
    }
}
