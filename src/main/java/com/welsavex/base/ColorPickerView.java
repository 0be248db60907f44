package com.welsavex.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

import java.util.List;

/**
 * Grid of colour swatches (ColorItem) built in code: circles or rounded squares; the checked one
 * gets the grid's outline and a check mark that contrasts with its colour. A tap selects the
 * swatch and reports it to the OnChangedListener; a tap on the selected one goes to the
 * same-item listener.
 */
public class ColorPickerView extends SelectableGridView {
    /**
     * One Paint serves every cell; drawCell resets it each time so the outline settings of the
     * previous swatch never carry over.
     */
    private final Paint cellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The check bitmaps are built on first need at the current cellSize and shared by all swatches
     * of the same lightness. recycleBitmap frees them.
     */
    private Bitmap lightCheck;
    private Bitmap darkCheck;

    public ColorPickerView(Context context) {
        super(context);
    }

    /** Shows a list of swatches, optionally re-measuring the grid. */
    public void setColors(List items, boolean requestLayout) {
        setItemsInternal(items, requestLayout);
        invalidate();
    }

    /** The checked swatch, or null. */
    public GridItem getSelected() {
        return getCheckedItem();
    }

    /** Re-reads which swatch is checked and redraws. */
    public void refresh() {
        updateSelectedIndex();
        invalidate();
    }

    /** Redraws after one swatch changed. */
    public void refreshItem(int position) {
        updateSelectedIndex();
        invalidate();
    }

    /** Unchecks the checked swatch. */
    public void clear() {
        clearSelection();
    }

    @Override
    public void drawCell(Canvas canvas, GridItem item, int left, int top, int right, int bottom) {
        int color = ((ColorItem) item).color;
        // reset also clears the anti-alias flag, so the next line sets it again.
        cellPaint.reset();
        cellPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        cellPaint.setStyle(Paint.Style.FILL);
        cellPaint.setColor(color);
        drawShape(canvas, left, top, right, bottom);
        // Light swatches get a thin grey outline so they stay visible on a light panel.
        if (isLight(color)) {
            cellPaint.setStyle(Paint.Style.STROKE);
            // The outline is half the grid stroke but at least 1 px, e.g. strokeWidth 3 gives 1.5.
            cellPaint.setStrokeWidth(Math.max(1f, strokeWidth / 2f));
            // Black at alpha 0x33, about 20% opacity.
            cellPaint.setColor(0x33000000);
            drawShape(canvas, left, top, right, bottom);
        }
    }

    private void drawShape(Canvas canvas, int left, int top, int right, int bottom) {
        if (circleShape) {
            // The radius comes from the width alone, e.g. a cell 40 wide gives radius 20, centred
            // at left + 20, top + 20.
            float radius = (right - left) / 2f;
            canvas.drawCircle(left + radius, top + radius, radius, cellPaint);
        } else {
            canvas.drawRoundRect(left, top, right, bottom, cellCorner, cellCorner, cellPaint);
        }
    }

    @Override
    public Bitmap getItemBitmap(GridItem item) {
        // Light swatches get a black check and dark swatches a white one, so the mark always
        // contrasts with its colour.
        boolean light = isLight(((ColorItem) item).color);
        if (light) {
            if (darkCheck == null) {
                darkCheck = createCheck(Color.BLACK);
            }
            return darkCheck;
        }
        if (lightCheck == null) {
            lightCheck = createCheck(Color.WHITE);
        }
        return lightCheck;
    }

    @Override
    public void recycleBitmap() {
        // Each field is nulled after recycle so the next getItemBitmap builds a new bitmap instead
        // of returning a recycled one.
        super.recycleBitmap();
        if (lightCheck != null) {
            lightCheck.recycle();
            lightCheck = null;
        }
        if (darkCheck != null) {
            darkCheck.recycle();
            darkCheck = null;
        }
    }

    private static boolean isLight(int color) {
        // A colour counts as light when it is less than half opaque or when its opaque form has
        // luminance above 0.6. Alpha is forced to 0xFF so transparency does not affect the
        // luminance. White gives 1.0 (light); 0xFF808080 gives about 0.22 (dark).
        return Color.alpha(color) < 0x80 || ColorUtils.calculateLuminance(color | 0xFF000000) > 0.6;
    }

    /** A check mark of half the cell size in the given colour. */
    private Bitmap createCheck(int color) {
        // The check is half the cell and at least 2 px, so createBitmap never gets a zero size,
        // e.g. cellSize 48 gives 24.
        int size = Math.max(2, cellSize / 2);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is an eighth of the size but at least 2 px, e.g. 24 gives 3.
        paint.setStrokeWidth(Math.max(2f, size / 8f));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(color);
        Path path = new Path();
        // The points are fractions of size, e.g. 24 gives (3.6, 12.48), then (9.6, 18.48), then
        // (20.4, 6.48).
        path.moveTo(size * 0.15f, size * 0.52f);
        path.lineTo(size * 0.4f, size * 0.77f);
        path.lineTo(size * 0.85f, size * 0.27f);
        canvas.drawPath(path, paint);
        return bitmap;
    }
}
