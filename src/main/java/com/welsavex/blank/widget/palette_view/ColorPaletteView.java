/*
 * Draws color items as filled circles, gives white ones an outline and strokes a ring around the
 * selected cell. The circle radius is half the base item size, and the selection ring lies
 * selectionGap outside it; both are fixed at construction. A checked white item gets a dark check
 * bitmap, which is loaded lazily and recycled in release, while other items use the base check
 * mark. Saved state adds the color list to the base selection.
 */
package com.welsavex.blank.widget.palette_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import com.blankj.utilcode.util.ImageUtils;
import com.welsavex.base.BasePaletteView;
import com.welsavex.base.ColorItem;
import com.welsavex.base.PaletteItem;
import com.welsavex.base.DebugLog;
import com.welsavex.whiteborder.R;

import java.util.ArrayList;
import java.util.List;

public class ColorPaletteView extends BasePaletteView {
    /**
     * This is radius plus selectionGap; for example, an itemSize of 40 and a gap of 4 give a
     * radius of 20 and an outer radius of 24.
     */
    private final float outerRadius;
    private final float radius;
    private final int strokeColor;
    private final int strokeWidth;
    private Bitmap checkBitmap;

    public ColorPaletteView(Context context) {
        this(context, null);
    }

    public ColorPaletteView(Context context, AttributeSet attrs) {
        super(context, attrs);

        DebugLog.d("ColorPaletteView()");

        // The stroke width is read in whole pixels from a dimension resource.
        strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.bs);

        strokeColor = ContextCompat.getColor(context, R.color.af);

        // itemSize and selectionGap are set by the base constructor, so these values can only be
        // computed after super.
        radius = itemSize / 2f;
        outerRadius = this.radius + selectionGap;
    }

    @Override public final void drawSelection(Canvas canvas, int left, int top, int right, int bottom) {
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(selectionStrokeWidth);
        paint.setColor(selectionColor);
        // The ring is centred at left plus outerRadius, so the given left and top mark the ring's
        // outer top-left corner.
        canvas.drawCircle(left + outerRadius, top + outerRadius, outerRadius, paint);
    }

    @Override public final void drawCheckMark(Canvas canvas, PaletteItem item, int left, int top, int right, int bottom) {
        ColorItem colorPaletteItem = (ColorItem) item;

        // Only checked white items get the dark bitmap, and every other item falls through to the
        // base check mark.
        if (colorPaletteItem.checked && isWhite(colorPaletteItem)) {
            Bitmap checkBitmap = getCheckDarkBitmap();
            // The bitmap is centred in the cell; for example, an itemSize of 40 and a 24 px bitmap
            // give an 8 px offset.
            canvas.drawBitmap(checkBitmap,
                    left + (itemSize - checkBitmap.getWidth()) / 2f,
                    top + (itemSize - checkBitmap.getHeight()) / 2f,
                    null);
            return;
        }

        super.drawCheckMark(canvas, item, left, top, right, bottom);
    }

    @Override public final void drawItem(Canvas canvas, PaletteItem item, int left, int top, int right, int bottom) {
        ColorItem colorPaletteItem = (ColorItem) item;

        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(colorPaletteItem.color);
        // The circle is centred at left plus radius, so it fills an itemSize square from the
        // cell's top-left corner.
        canvas.drawCircle(left + radius,
                top + radius,
                radius,
                paint);

        // White circles get an outline so they stay visible on a light background
        if (isWhite(colorPaletteItem)) {
            // The outline uses the same radius as the fill, so half of the stroke falls outside
            // the filled circle.
            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(strokeColor);
            canvas.drawCircle(left + radius,
                    top + radius,
                    radius,
                    paint);
        }

    }

    /**
     * The bitmap is cached after the first call, so it is decoded once until release recycles it.
     */
    protected Bitmap getCheckDarkBitmap() {
        if (checkBitmap != null) {
            return checkBitmap;
        }
        return checkBitmap = ImageUtils.getBitmap(R.drawable.b9);
    }

    private static boolean isWhite(ColorItem colorPaletteItem) {
        // Both opaque white and white with zero alpha count as white here.
        return colorPaletteItem.color == Color.WHITE || colorPaletteItem.color == 0x00ffffff;
    }

    /**
     * This marks index 0 as selected and checked without a redraw or a listener call; the layout
     * uses it at inflation.
     */
    public final void selectFirst() {
        // With an empty list, the selection is left as it was.
        if (items.isEmpty()) {
            return;
        }
        selectedIndex = 0;
        ((PaletteItem) items.get(selectedIndex)).checked = true;
    }

    @Override public final void release() {
        super.release();
        if (checkBitmap != null && !checkBitmap.isRecycled()) {
            checkBitmap.recycle();
        }
    }

    @Override protected Parcelable onSaveInstanceState() {
        DebugLog.d("color platte view onSaveInstanceState()");
        Parcelable superState = super.onSaveInstanceState();
        // The base state keeps the selected index, and the color list is saved alongside it.
        return new ColorSavedState(superState, selectedIndex, items);
    }

    @Override protected void onRestoreInstanceState(Parcelable state) {
        DebugLog.d("color platte view onRestoreInstanceState()");
        if (!(state instanceof ColorSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        ColorSavedState savedState = (ColorSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        // The restored list replaces the current items directly.
        items = savedState.colors;
    }

    static final class ColorSavedState extends BasePaletteView.SavedState {
        public static final Creator<ColorSavedState> CREATOR = new Creator<ColorSavedState>() {
            @Override public ColorSavedState createFromParcel(Parcel in) {
                return new ColorSavedState(in);
            }

            @Override public ColorSavedState[] newArray(int size) {
                return new ColorSavedState[size];
            }
        };
        private final List<ColorItem> colors;

        @SuppressWarnings("unused")
        ColorSavedState(Parcel in) {
            super(in);
            colors = new ArrayList<>();
            // The base fields are read first, then the colors with ColorItem's class loader, which
            // matches the order in writeToParcel.
            in.readList(colors, ColorItem.class.getClassLoader());
        }

        ColorSavedState(Parcelable superState, int selectedPosition, List<ColorItem> colors) {
            super(superState, selectedPosition);
            // Only a reference to the list is kept; it is written out in writeToParcel.
            this.colors = colors;
        }

        @Override public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeList(colors);
        }
    }
}
