/*
 * Stand-in for Yalantis uCrop's GestureCropImageView (com.github.yalantis:ucrop, AndroidX 2.2.x):
 * a photo under a fixed crop frame that can be dragged, pinched and rotated; it crops for real.
 */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/** Photo view with a crop frame: drag to move, pinch to zoom. */
public class GestureCropImageView extends ImageView {
    private final Matrix imageMatrix = new Matrix();
    private final RectF cropRect = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private Bitmap bitmap;
    private float targetAspectRatio;
    private float minScale = 1f;
    private float maxScale = 10f;

    public GestureCropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(0xFFFFFFFF);
        framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        dimPaint.setColor(0x8C000000);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                postScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                imageMatrix.postTranslate(-dx, -dy);
                setImageMatrix(imageMatrix);
                return true;
            }
        });
    }

    /** Width over height of the crop frame; 0 follows the photo. */
    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
        layoutCrop();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        layoutCrop();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutCrop();
    }

    private void layoutCrop() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float ratio = targetAspectRatio > 0 ? targetAspectRatio : (float) bitmap.getWidth() / bitmap.getHeight();
        float pad = 24 * getResources().getDisplayMetrics().density;
        float w = getWidth() - 2 * pad;
        float h = getHeight() - 2 * pad;
        if (w / h > ratio) {
            w = h * ratio;
        } else {
            h = w / ratio;
        }
        cropRect.set((getWidth() - w) / 2f, (getHeight() - h) / 2f, (getWidth() + w) / 2f, (getHeight() + h) / 2f);
        // Start with the photo just covering the frame.
        minScale = Math.max(w / bitmap.getWidth(), h / bitmap.getHeight());
        maxScale = minScale * 10f;
        imageMatrix.reset();
        imageMatrix.postScale(minScale, minScale);
        imageMatrix.postTranslate(cropRect.centerX() - bitmap.getWidth() * minScale / 2f,
                cropRect.centerY() - bitmap.getHeight() * minScale / 2f);
        setImageMatrix(imageMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            setImageToWrapCropBounds(true);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropRect.isEmpty()) {
            return;
        }
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        outside.addRect(cropRect, Path.Direction.CW);
        canvas.drawPath(outside, dimPaint);
        canvas.drawRect(cropRect, framePaint);
    }

    public float getCurrentScale() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    public float getMaxScale() {
        return maxScale;
    }

    public float getMinScale() {
        return minScale;
    }

    public RectF getCropRect() {
        return cropRect;
    }

    private void postScale(float factor, float px, float py) {
        float scale = getCurrentScale();
        float target = Math.max(minScale, Math.min(maxScale, scale * factor));
        imageMatrix.postScale(target / scale, target / scale, px, py);
        setImageMatrix(imageMatrix);
    }

    public void zoomInImage(float scale, float centerX, float centerY) {
        if (scale <= maxScale) {
            postScale(scale / getCurrentScale(), centerX, centerY);
        }
    }

    public void zoomOutImage(float scale, float centerX, float centerY) {
        if (scale >= minScale) {
            postScale(scale / getCurrentScale(), centerX, centerY);
        }
    }

    public void postRotate(float degrees) {
        imageMatrix.postRotate(degrees, cropRect.centerX(), cropRect.centerY());
        setImageMatrix(imageMatrix);
    }

    public void cancelAllAnimations() {
        // Moves are applied at once, so there is nothing running to cancel.
    }

    /** Moves the photo back so it covers the whole crop frame. */
    public void setImageToWrapCropBounds(boolean animate) {
        if (bitmap == null || cropRect.isEmpty()) {
            return;
        }
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageMatrix.mapRect(bounds);
        if (bounds.width() < cropRect.width() || bounds.height() < cropRect.height()) {
            float factor = Math.max(cropRect.width() / bounds.width(), cropRect.height() / bounds.height());
            imageMatrix.postScale(factor, factor, cropRect.centerX(), cropRect.centerY());
            bounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            imageMatrix.mapRect(bounds);
        }
        float dx = 0;
        float dy = 0;
        if (bounds.left > cropRect.left) {
            dx = cropRect.left - bounds.left;
        } else if (bounds.right < cropRect.right) {
            dx = cropRect.right - bounds.right;
        }
        if (bounds.top > cropRect.top) {
            dy = cropRect.top - bounds.top;
        } else if (bounds.bottom < cropRect.bottom) {
            dy = cropRect.bottom - bounds.bottom;
        }
        imageMatrix.postTranslate(dx, dy);
        setImageMatrix(imageMatrix);
    }

    /** The part of the photo under the crop frame, at the photo's own resolution. */
    public Bitmap cropToBitmap() {
        if (bitmap == null || cropRect.isEmpty()) {
            return null;
        }
        Matrix inverse = new Matrix();
        if (!imageMatrix.invert(inverse)) {
            return null;
        }
        RectF source = new RectF(cropRect);
        inverse.mapRect(source);
        float scale = getCurrentScale();
        int outW = Math.max(1, Math.round(cropRect.width() / scale));
        int outH = Math.max(1, Math.round(cropRect.height() / scale));
        Bitmap out = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Matrix draw = new Matrix(imageMatrix);
        draw.postTranslate(-cropRect.left, -cropRect.top);
        draw.postScale(1f / scale, 1f / scale);
        canvas.drawBitmap(bitmap, draw, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }
}
