/*
 * Draws a grid of gradient swatches, filling each cell, circle or rounded square, with a linear
 * gradient of its item's colors along the view's orientation. Item icons come from three lazily
 * decoded bitmaps, one per gradient type, turned by the item's direction. Gradient endpoints are
 * precomputed per orientation from the cell size, and the orientation is saved and restored with
 * the rest of the grid state.
 */
package com.welsavex.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcelable;

import com.welsavex.whiteborder.R;

public final class ColorGridView extends SelectableGridView {
    /**
     * One row per GradientDrawable.Orientation ordinal, holding the startX, startY, endX and endY
     * offsets inside a cell.
     */
    public float[][] gradientOffsets;
    public GradientDrawable.Orientation orientation;

    public Bitmap radialBitmap;
    public Bitmap sweepBitmap;

    public final float iconOffset;

    public ColorGridView(Context context) {
        super(context);
        gradientOffsets = GradientItem.createOffsets(cellSize, cellSize);
        orientation = GradientDrawable.Orientation.TOP_BOTTOM;
        iconOffset = getResources().getDimensionPixelSize(R.dimen.cp_cell_check_size) / 2.0f;
    }

    @Override public final Bitmap getItemBitmap(GridItem data) {
        GradientItem item = (GradientItem) data;
        Bitmap bitmap;
        // Type 0 uses the inherited check icon, 2 the sweep icon and any other value the radial
        // icon. Each is decoded once and reused until recycleBitmap.
        int mode = item.getType();
        if (mode == 0) {
            bitmap = cachedBitmap;
            if (bitmap == null) {
                bitmap = NetworkUtils.decodeResource(R.drawable.cp_ic_check_gradient_item);
                cachedBitmap = bitmap;
            }
        } else if (mode == 2) {
            bitmap = sweepBitmap;
            if (bitmap == null) {
                bitmap = NetworkUtils.decodeResource(R.drawable.cp_ic_sweep);
                sweepBitmap = bitmap;
            }
        } else {
            bitmap = radialBitmap;
            if (bitmap == null) {
                bitmap = NetworkUtils.decodeResource(R.drawable.cp_ic_radial);
                radialBitmap = bitmap;
            }
        }
        // The value passed is 45 times the direction's ordinal, so ordinal 3 gives 135. Both
        // offsets are half the check-cell size.
        return NetworkUtils.rotateBitmap(bitmap, 45 * item.getDirection().ordinal(), iconOffset, iconOffset, false);
    }

    @Override public final void onItemClicked(GridItem data) {
        GradientItem item = (GradientItem) data;
        super.onItemClicked(item);
        item.clickCount = item.clickCount + 1;
        invalidate();
        if (onChangedListener != null) {
            onChangedListener.onChanged(item);
        }
    }

    @Override public final void drawCell(Canvas canvas, GridItem data, int left, int top, int right, int bottom) {
        GradientItem item = (GradientItem) data;
        // Offsets are relative to the cell. With a row of {0, 0, 0, 48} and a cell at (100, 40),
        // the gradient runs from (100, 40) to (100, 88).
        float[] target = gradientOffsets[orientation.ordinal()];
        float startX = left + target[0];
        float startY = top + target[1];
        float endX = left + target[2];
        float endY = top + target[3];
        int[] array = item.colors;

        // The shared paint is reset for each cell so no shader or style carries over from the
        // previous one. Flag 1 turns on anti-aliasing.
        paint.reset();
        paint.setFlags(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(new LinearGradient(startX, startY, endX, endY, array, null, Shader.TileMode.CLAMP));

        if (circleShape) {
            // The diameter comes from cellSize, not from right minus left.
            float radius = cellSize / 2.0f;
            canvas.drawCircle(left + radius, top + radius, radius, this.paint);
        }else {
            canvas.drawRoundRect(left, top, right, bottom, cellCorner, cellCorner, this.paint);
        }
    }

    @Override public final void recycleBitmap() {
        super.recycleBitmap();
        if (sweepBitmap != null) {
            // Recycled only if it is not already recycled, then nulled so getItemBitmap decodes a
            // fresh copy on the next call.
            if (!sweepBitmap.isRecycled()) {
                sweepBitmap.recycle();
            }
            sweepBitmap = null;
        }
        if (radialBitmap != null) {
            if (!radialBitmap.isRecycled()) {
                radialBitmap.recycle();
            }
            radialBitmap = null;
        }
    }

    @Override public final void onRestoreInstanceState(Parcelable state) {
        if (state instanceof GradientGridState) {
            GradientGridState savedState = (GradientGridState) state;
            Parcelable superState = savedState.getSuperState();
            int tempOrientation = savedState.orientationIndex;
            super.onRestoreInstanceState(superState);
            applyOptions(this, savedState);
            // An index of -1 falls back to TOP_BOTTOM. Any other value indexes
            // Orientation.values().
            orientation = tempOrientation == -1 ? GradientDrawable.Orientation.TOP_BOTTOM : GradientDrawable.Orientation.values()[tempOrientation];
        }else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override public final Parcelable onSaveInstanceState() {
        Parcelable savedState = super.onSaveInstanceState();
        return new GradientGridState(savedState, selectedIndex, cellSize, circleShape, verticalSpace, minHorizontalSpace, orientation);
    }

    @Override public void setCellSize(int dimension) {
        super.setCellSize(dimension);
        // The offsets depend on the cell size, so they are rebuilt here to keep the gradients
        // matched to the new cells.
        gradientOffsets = GradientItem.createOffsets(dimension, dimension);
    }

    public void setOrientation(GradientDrawable.Orientation value) {
        orientation = value;
    }
}
