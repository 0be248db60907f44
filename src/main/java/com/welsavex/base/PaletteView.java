/*
 * Lays its swatch list out as a grid whose column count and spacing onMeasure computes from the
 * available width. For each cell it draws a ring, the swatch (supplied by the subclass's drawItem)
 * and an overlay. Taps go through a GestureDetector to onTap, which maps the point back to a cell
 * with the same cellLeft/cellTop arithmetic used for drawing. setItems and setSelection keep each
 * item's checked flag in step with selectedIndex. Only onTap calls the listener; a selection made
 * in code stays silent.
 */
package com.welsavex.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapping grid of background swatches of the legacy editor. A tap checks a swatch and tells the
 * listener; a tap on the checked swatch goes to {@link #onSelectedItemClick}. The checked swatch
 * gets a selection ring and an overlay mark.
 */
public abstract class PaletteView extends View {

    /** Told the swatch the user checked. */
    public interface OnCheckedListener<T> {
        void onCheckedItem(T item);
    }

    /** Saved checked position of a palette view. */
    public static class PaletteSavedState extends BaseSavedState {
        /**
         * Written after the super state, which matches the read order of the Parcel constructor.
         */
        public final int position;

        public PaletteSavedState(Parcelable superState, int position) {
            super(superState);
            this.position = position;
        }

        public PaletteSavedState(Parcel in) {
            super(in);
            position = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
        }

        public static final Creator<PaletteSavedState> CREATOR = new Creator<PaletteSavedState>() {
            @Override
            public PaletteSavedState createFromParcel(Parcel in) {
                return new PaletteSavedState(in);
            }

            @Override
            public PaletteSavedState[] newArray(int size) {
                return new PaletteSavedState[size];
            }
        };
    }

    /**
     * A raw list of PaletteItem elements; every access casts to PaletteItem, so any other element
     * type fails with a ClassCastException on draw or tap.
     */
    @SuppressWarnings("rawtypes")
    public List items = new ArrayList();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int itemSize;
    public final int itemSpace;
    public final int cornerRadius;
    public final int selectionGap;
    public final int selectionStrokeWidth;
    public final int selectionColor;
    public Bitmap markBitmap;
    /**
     * Index of the checked swatch, or -1. setItems and setSelection keep it equal to the first
     * item whose checked flag is set.
     */
    public int selectedIndex = -1;
    public OnCheckedListener<PaletteItem> listener;
    /**
     * Both stay zero until the first onMeasure, which is why indexAt and onDraw treat a column
     * count of zero as having no cells.
     */
    private int columnCount;
    private int columnSpacing;
    private final GestureDetector detector;

    public PaletteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are in dp converted to pixels; at density 1 a swatch is 40 px with 12 px between
        // rows.
        itemSize = Math.round(40 * density);
        itemSpace = Math.round(12 * density);
        cornerRadius = Math.round(6 * density);
        selectionGap = Math.round(4 * density);
        // Never below one pixel, so the ring stays visible on low-density screens.
        selectionStrokeWidth = Math.max(1, Math.round(2 * density));
        selectionColor = 0xFF3D7FF5;
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The tap result is what the detector returns, but onTouchEvent consumes the event
                // either way.
                return onTap(e.getX(), e.getY());
            }
        });
        setClickable(true);
    }

    /** Draws one swatch in its cell. */
    public abstract void drawItem(Canvas canvas, PaletteItem item, int left, int top, int right, int bottom);

    /** Draws over a swatch; by default the check mark of the checked one. */
    public void drawItemOverlay(Canvas canvas, PaletteItem item, int left, int top, int right, int bottom) {
        drawCheckMark(canvas, item, left, top, right, bottom);
    }

    /** Draws a white check mark in the centre of a checked swatch. */
    public void drawCheckMark(Canvas canvas, PaletteItem item, int left, int top, int right, int bottom) {
        if (!item.checked) {
            return;
        }
        // The mark's three points scale with the swatch. At 40 px, s is 8, so the stroke runs from
        // (cx-8, cy) down to (cx-2.7, cy+5.6) and then up to (cx+8, cy-4.8).
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;
        float s = itemSize / 5f;
        Path path = new Path();
        path.moveTo(cx - s, cy);
        path.lineTo(cx - s / 3f, cy + s * 0.7f);
        path.lineTo(cx + s, cy - s * 0.6f);
        // The paint is shared with drawSelection and subclasses, so it is reset before a stroke
        // style is set.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(selectionStrokeWidth * 1.5f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
        canvas.drawPath(path, paint);
    }

    /** Draws the ring around the checked swatch's cell. */
    public void drawSelection(Canvas canvas, int left, int top, int right, int bottom) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(selectionStrokeWidth);
        paint.setColor(selectionColor);
        // onDraw passes a rectangle grown by the gap on every side, so adding the gap to the
        // corner radius keeps the ring's corners concentric with the swatch's rounded corners.
        float radius = cornerRadius + selectionGap;
        canvas.drawRoundRect(left, top, right, bottom, radius, radius, paint);
    }

    /** Called when the checked swatch is tapped again. */
    public void onSelectedItemClick(PaletteItem item) {
    }

    /** Tells the listener the swatch was checked. */
    public void notifyItemChecked(PaletteItem item) {
        if (listener != null) {
            listener.onCheckedItem(item);
        }
    }

    public void setOnCheckedListener(OnCheckedListener<PaletteItem> listener) {
        this.listener = listener;
    }

    @SuppressWarnings("rawtypes")
    public List getItems() {
        return items;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** Shows the swatches; the first one with its checked flag set becomes the selection. */
    @SuppressWarnings("rawtypes")
    public void setItems(List list) {
        // A null list becomes an empty one, so later size() calls and loops need no null check.
        // The given list is kept rather than copied, so later changes to it show after the next
        // layout.
        items = list == null ? new ArrayList() : list;
        selectedIndex = -1;
        for (int i = 0; i < items.size(); i++) {
            if (((PaletteItem) items.get(i)).checked) {
                selectedIndex = i;
                break;
            }
        }
        // A layout pass is needed because the item count sets the row count and so the measured
        // height.
        requestLayout();
        invalidate();
    }

    /** Shows new swatches, optionally checking the first (without telling the listener). */
    @SuppressWarnings("rawtypes")
    public void replaceItems(List list, boolean selectFirstItem) {
        // The old items' flags are cleared first, so if the same objects appear in the new list,
        // setItems does not treat them as the selection.
        for (Object item : items) {
            ((PaletteItem) item).checked = false;
        }
        setItems(list);
        if (selectFirstItem && !items.isEmpty()) {
            // Goes through setSelection, not onTap, so the listener is not called.
            setSelection(0);
        }
    }

    /** Removes every swatch. */
    public void clearItems() {
        setItems(null);
    }

    /** Checks the swatch at the position (-1 = none) without telling the listener. */
    public void setSelection(int position) {
        for (int i = 0; i < items.size(); i++) {
            ((PaletteItem) items.get(i)).checked = i == position;
        }
        // An out-of-range position, such as -1 or items.size(), leaves every flag false and stores
        // -1.
        selectedIndex = position >= 0 && position < items.size() ? position : -1;
        invalidate();
    }

    /** Frees cached bitmaps. */
    public void release() {
        if (markBitmap != null && !markBitmap.isRecycled()) {
            markBitmap.recycle();
        }
        markBitmap = null;
    }

    /** Feeds a touch event to the tap detector. */
    public void handleTouch(MotionEvent event) {
        detector.onTouchEvent(event);
    }

    private boolean onTap(float x, float y) {
        int index = indexAt(x, y);
        if (index < 0) {
            return false;
        }
        playSoundEffect(SoundEffectConstants.CLICK);
        PaletteItem item = (PaletteItem) items.get(index);
        // A re-tap needs the stored index and the item's own flag to agree; otherwise the tap
        // checks the swatch afresh and notifies the listener.
        if (index == selectedIndex && item.checked) {
            onSelectedItemClick(item);
            return true;
        }
        // Checking before notifying lets the listener read the new checked flag and selectedIndex.
        setSelection(index);
        notifyItemChecked(item);
        return true;
    }

    private int indexAt(float x, float y) {
        // Before the first measure there is no grid, so no point maps to a cell.
        if (columnCount <= 0) {
            return -1;
        }
        for (int i = 0; i < items.size(); i++) {
            int left = cellLeft(i);
            int top = cellTop(i);
            // The hit box is the swatch square only, with inclusive edges; a tap in the spacing
            // between cells gives -1 and is not treated as a tap.
            if (x >= left && x <= left + itemSize && y >= top && y <= top + itemSize) {
                return i;
            }
        }
        return -1;
    }

    private int cellLeft(int index) {
        // With 6 columns and a spacing of 17 at density 1, index 7 sits in column 1, so left = 17
        // + 1 * 57 = 74.
        return getPaddingLeft() + columnSpacing + (index % columnCount) * (itemSize + columnSpacing);
    }

    private int cellTop(int index) {
        // Rows advance by swatch size plus itemSpace, and the offset of gap plus half a space
        // leaves room for the first row's ring. With 6 columns, index 7 is in row 1, so top = 4 +
        // 6 + 52 = 62.
        return getPaddingTop() + selectionGap + itemSpace / 2 + (index / columnCount) * (itemSize + itemSpace);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit from the parent, the grid is laid out against the full screen width.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        int inner = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        // At density 1 with 360 px of inner width, (360-12)/52 gives 6 columns and max(6,
        // (360-240)/7) gives a spacing of 17. The leftover width is spread as equal gaps at both
        // edges and between the columns.
        columnCount = Math.max(1, (inner - itemSpace) / (itemSize + itemSpace));
        columnSpacing = Math.max(itemSpace / 2, (inner - columnCount * itemSize) / (columnCount + 1));
        // Ceiling division: 7 items in 6 columns give 2 rows, for a height of 2 * 52 + 8 = 112
        // plus padding. An empty list measures 0 high.
        int rows = items.isEmpty() ? 0 : (items.size() + columnCount - 1) / columnCount;
        int height = rows == 0 ? 0 : getPaddingTop() + getPaddingBottom() + rows * (itemSize + itemSpace) + 2 * selectionGap;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < items.size() && columnCount > 0; i++) {
            PaletteItem item = (PaletteItem) items.get(i);
            int left = cellLeft(i);
            int top = cellTop(i);
            // The ring is drawn first so that the swatch and its overlay paint over its inner
            // edge.
            if (item.checked) {
                drawSelection(canvas, left - selectionGap, top - selectionGap, left + itemSize + selectionGap, top + itemSize + selectionGap);
            }
            drawItem(canvas, item, left, top, left + itemSize, top + itemSize);
            drawItemOverlay(canvas, item, left, top, left + itemSize, top + itemSize);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view lets touches pass and never selects.
        if (!isEnabled()) {
            return false;
        }
        handleTouch(event);
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detaching, markBitmap is null, so a reattached view has no mark bitmap until one
        // is assigned again.
        release();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Only the index is saved; the checked flags live on the items themselves.
        return new PaletteSavedState(super.onSaveInstanceState(), selectedIndex);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof PaletteSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        super.onRestoreInstanceState(((PaletteSavedState) state).getSuperState());
        // The restored index leaves the items' checked flags as they are.
        selectedIndex = ((PaletteSavedState) state).position;
    }
}
