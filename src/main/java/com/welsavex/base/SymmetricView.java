/*
 * Picker item view for symmetry colour models. The static drawSymmetric paints a model's colours
 * across a canvas as stripes, 45° bands or pie slices according to its SymmetryType; drawItem
 * paints a small stacked-stripe preview clipped to a rounded rectangle; createIcon returns a
 * lazily decoded, cached bitmap rotated by the symmetry's ordinal. The view's own symmetry field
 * defaults to TOP_BOTTOM, is set by setSymmetric, and survives instance-state save and restore.
 */
package com.welsavex.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.os.Parcelable;

import com.welsavex.whiteborder.R;

public final class SymmetricView extends BaseItemView {
    public static final double SQRT2 = Math.sqrt(2);
    public final Path clipPath = new Path();
    public Bitmap pieBitmap;
    public SymmetryType symmetry;

    public SymmetricView(Context context) {
        super(context);
        this.symmetry = SymmetryType.TOP_BOTTOM;
    }

    public void setSymmetric(SymmetryType type) {
        this.symmetry = type;
    }

    /**
     * steps adds extra colour repeats: stripe modes draw colors.length + steps stripes, but PIE
     * draws (steps + 1) × colors.length slices. A zero or negative size returns without touching
     * the canvas.
     */
    public static void drawSymmetric(Canvas canvas, Paint paint, int width, int height, SymmetricModel model, int steps) {
        if (width <= 0 || height <= 0) {
            return;
        }

        paint.setStrokeWidth(1.0f);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        int[] colors = model.colors;
        SymmetryType symmetry = model.getSymmetry();

        int count = steps + 1;

        if (symmetry == SymmetryType.PIE) {
            // The pie circle's diameter is the canvas diagonal, and the origin is shifted so the
            // circle is centred and its slices reach the corners; for 300 × 400, the diagonal is
            // 500, the shift is (100, 50) and the arc box spans 0 to 500.
            float diagonal = (float) Math.sqrt(width * width + height * height);
            float translateX = (diagonal - width) / 2;
            float translateY = (diagonal - height) / 2;

            canvas.translate(-translateX, -translateY);
            int repeat = count * colors.length;
            float radius = diagonal / 2;

            float startX = radius - radius;
            float startY = radius - radius;
            float endX = radius + radius;
            float endY = radius + radius;
            // With 3 colours and steps 1, count is 2, repeat is 6 and each slice spans 60°,
            // cycling the colours twice.
            float degree = 360f / repeat;
            float start = 0f;
            for (int i = 0; i < repeat; i++) {
                paint.setColor(colors[i % colors.length]);
                canvas.drawArc(startX, startY, endX, endY, start, degree, true, paint);
                start += degree;
            }
            // Undoing the shift leaves the canvas transform as it was on entry.
            canvas.translate(translateX, translateY);
            return;
        }

        // Reversed directions draw the colours in reverse order; they are restored afterwards.
        boolean isChanged = false;
        if (symmetry == SymmetryType.BOTTOM_TOP
                || symmetry == SymmetryType.RIGHT_LEFT
                || symmetry == SymmetryType.BR_TL
                || symmetry == SymmetryType.BL_TR) {
            isChanged = true;
        }
        // The reversal is done in place on model.colors, so the model itself is reordered while
        // drawing, and the matching reversal at the end puts it back.
        if (isChanged) {
            int original = colors.length;
            for (int i = 0; i < original / 2; i++) {
                int tmp = colors[i];
                colors[i] = colors[original - i - 1];
                colors[original - i - 1] = tmp;
            }
        }
        int original = colors.length;
        // With 3 colours and steps 2 there are 5 stripes coloured c0, c1, c2, c0, c1.
        int repeat = original + steps;
        if (symmetry == SymmetryType.TOP_BOTTOM
                || symmetry == SymmetryType.BOTTOM_TOP) {
            // A float step lets the stripes end exactly at height, with no leftover rows.
            float step = (float) height / repeat;
            for (int i = 0; i < repeat; i++) {
                paint.setColor(colors[i % original]);
                canvas.drawRect(0, i * step, width, i * step + step, paint);
            }
        } else if (symmetry == SymmetryType.LEFT_RIGHT
                || symmetry == SymmetryType.RIGHT_LEFT) {
            float step = width / (float) repeat;
            for (int i = 0; i < repeat; i++) {
                paint.setColor(colors[i % original]);
                canvas.drawRect(step * i, 0, step * i + step, height, paint);
            }
        } else {
            // The remaining types are diagonal bands: TL_BR and BR_TL turn the canvas −45°, all
            // others +45°.
            int degree = (symmetry == SymmetryType.TL_BR
                    || symmetry == SymmetryType.BR_TL
            ) ? -45 : 45;
            float translateX;
            float translateY;
            float diagonal;
            float centroidX;
            float centroidY;
            // (w + h)·√2/2 is the side of a square that, turned 45°, still covers the whole w × h
            // area; for 100 × 100 it is about 141.4, shifted by about 20.7 on each axis so it
            // stays centred.
            diagonal = (float) (SQRT2 * height / 2 + SQRT2 * width / 2);
            translateX = (diagonal - width) / 2;
            translateY = (diagonal - height) / 2;
            centroidX = width / 2f;
            centroidY = height / 2f;
            canvas.rotate(degree, centroidX, centroidY);
            // The whole clip area is cleared to transparent before the bands are painted, wiping
            // anything drawn earlier.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            canvas.translate(-translateX, -translateY);
            float step = diagonal / repeat;
            for (int i = 0; i < repeat; i++) {
                paint.setColor(colors[i % original]);
                canvas.drawRect(0, step * i, diagonal, step * i + step, paint);
            }
            // Translate, then rotate, are undone in reverse order of application, restoring the
            // entry transform.
            canvas.translate(translateX, translateY);
            canvas.rotate(-degree, centroidX, centroidY);
        }
        if (isChanged) {
            int origin = colors.length;
            for (int i = 0; i < origin / 2; i++) {
                int temp = colors[i];
                colors[i] = colors[origin - i - 1];
                colors[origin - i - 1] = temp;
            }
        }
    }

    @Override
    public final Bitmap createIcon(ViewItem item) {
        Bitmap bitmap;
        SymmetricModel model = (SymmetricModel) item;
        if (model.getSymmetry() == SymmetryType.PIE) {
            bitmap = pieBitmap;
            if (bitmap == null) {
                bitmap = NetworkUtils.decodeResource(R.drawable.cp_ic_radial);
                pieBitmap = bitmap;
            }
        } else {
            bitmap = checkBitmap;
            if (bitmap == null) {
                bitmap = NetworkUtils.decodeResource(R.drawable.cp_ic_check_gradient_item);
                checkBitmap = bitmap;
            }
        }

        if (model.getSymmetry() == SymmetryType.PIE) {
            return bitmap;
        } else {
            int rotation = model.getSymmetry().ordinal() * 45;
            float centerX = bitmap.getWidth() / 2f;
            float centerY = bitmap.getHeight() / 2f;
            return NetworkUtils.rotateBitmap(bitmap, rotation,
                    centerX, centerY, false);
        }
    }

    @Override
    public final void releaseResources() {
        super.releaseResources();
        // Recycles only a bitmap not already recycled, then clears the field so the next
        // createIcon decodes again.
        if (pieBitmap != null && !pieBitmap.isRecycled()) pieBitmap.recycle();
        pieBitmap = null;
    }

    @Override
    public final void onValueChanged(ViewItem selectedItem) {
        SymmetricModel model = (SymmetricModel) selectedItem;
        super.onValueChanged(model);

        // The count is bumped after the base handling but before the redraw and listener call, so
        // the listener sees the new value.
        model.changeCount++;

        invalidate();
        if (changeListener != null) changeListener.onSymmetryChanged(model);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // State of any other type goes straight to the base restore.
        if (!(state instanceof SymmetricSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SymmetricSavedState ss = (SymmetricSavedState) state;
        Parcelable superState = ss.getSuperState();
        int symmetryIndex = ss.symmetryIndex;
        super.onRestoreInstanceState(superState);
        BaseItemView.restoreState(this, ss);

        // An index of -1 means no symmetry was saved and falls back to TOP_BOTTOM; any other value
        // indexes SymmetryType.values() and must be in range.
        if (symmetryIndex == -1) {
            symmetry = SymmetryType.TOP_BOTTOM;
        } else {
            symmetry = SymmetryType.values()[symmetryIndex];
        }
    }

    @Override
    public final void drawItem(Canvas canvas, ViewItem viewItem, int left, int top, int right, int bottom) {
        SymmetricModel item = (SymmetricModel) viewItem;
        Paint p = paint;
        p.reset();
        p.setFlags(Paint.ANTI_ALIAS_FLAG);
        p.setStyle(Paint.Style.FILL);

        int startX;
        int startY;
        int endX;
        int endY;

        startX = left;
        startY = top;
        endX = right;
        endY = bottom;

        canvas.save();

        Path rectPath = clipPath;
        rectPath.reset();
        rectPath.addRoundRect(startX, startY, endX, endY,
                cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.clipPath(rectPath);
        int[] colors = item.colors;
        int height = bottom - top;
        // Integer division leaves height % colors.length rows at the bottom unpainted; with height
        // 50 and 3 colours, step is 16 and the stripes cover 48 rows. The preview is always
        // horizontal stripes whatever the symmetry.
        int step = height / colors.length;
        for (int i = 0; i < colors.length; i++) {
            p.setColor(colors[i]);
            canvas.drawRect(startX, i * step + top, endX, i * step + top + step, p);
        }

        // Restoring removes the rounded clip set up before drawing.
        canvas.restore();
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable state = super.onSaveInstanceState();

        // The current symmetry is saved with the base fields and read back in
        // onRestoreInstanceState through symmetryIndex.
        return new SymmetricSavedState(state, selected, index, padding, strokeOffset, shadowOffset, symmetry);
    }
}
