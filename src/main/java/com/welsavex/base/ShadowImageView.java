package com.welsavex.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.ShapeAppearancePathProvider;

/**
 * The photo's shadow: the photo's shape drawn with a shadow layer just beneath the photo, at the
 * same centre, size and rotation.
 */
public final class ShadowImageView extends View {
    public float centerX = 0.5f;
    public float centerY = 0.5f;
    public int imageWidth;
    public int imageHeight;
    public float shadowRadius;
    public final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ShapeAppearanceModel shapeModel = new ShapeAppearanceModel();
    private float degrees;
    private final RectF bounds = new RectF();
    private final Path path = new Path();

    public ShadowImageView(Context context) {
        super(context);
        // Shadow layers on shapes are drawn only in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // The paint is opaque white. It only shows once a positive shadowRadius and a photo size
        // are set.
        shadowPaint.setColor(0xFFFFFFFF);
    }

    /**
     * A new shape rebuilds the path at once. Changes to the centre or the photo size need an
     * explicit updateBounds call.
     */
    public void setShapeAppearanceModel(ShapeAppearanceModel model) {
        shapeModel = model;
        updateBounds();
        invalidate();
    }

    public void setShadowDegrees(float degrees) {
        this.degrees = degrees;
        invalidate();
    }

    /** Places the shape rectangle from the centre fractions and the photo size. */
    public void updateBounds() {
        // The centre fractions scale with the view size. For example, 0.5 in a 1000-pixel-wide
        // view gives x 500, and a 400-pixel-wide photo then spans 300 to 700.
        float cx = centerX * getWidth();
        float cy = centerY * getHeight();
        bounds.set(cx - imageWidth / 2f, cy - imageHeight / 2f, cx + imageWidth / 2f, cy + imageHeight / 2f);
        path.reset();
        // Interpolation 1 applies the corners at their full given size.
        ShapeAppearancePathProvider.getInstance().calculatePath(shapeModel, 1f, bounds, path);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bounds depend on the view size, so they are rebuilt whenever it changes.
        updateBounds();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until a shadow radius and both photo sides are positive.
        if (shadowRadius <= 0f || imageWidth <= 0 || imageHeight <= 0) {
            return;
        }
        canvas.save();
        // The rotation is around the shape's centre, so the shadow turns with the photo rather
        // than around the view origin.
        canvas.rotate(degrees, bounds.centerX(), bounds.centerY());
        canvas.drawPath(path, shadowPaint);
        canvas.restore();
    }
}
