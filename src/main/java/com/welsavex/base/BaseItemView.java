package com.welsavex.base;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;

import com.welsavex.whiteborder.R;

import java.util.Collections;
import java.util.List;

/**
 * Grid of rounded swatch cells ({@link ViewItem}s) built in code. A tap selects a cell (again on
 * the selected one too) through {@link #onValueChanged}; the selected cell gets a ring and the
 * icon that {@link #createIcon} gives. Saved with {@code selected} (selected position),
 * {@code index} (cell size), {@code padding} (gap between cells), {@code strokeOffset} (ring
 * distance from the cell) and {@code shadowOffset} (ring width).
 */
public abstract class BaseItemView extends View {

    /** Told each time a cell is tapped. */
    public interface OnItemChangedListener {
        void onSymmetryChanged(ViewItem item);
    }

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int cornerRadius;
    public final int highlightColor;
    public Bitmap checkBitmap;
    public OnItemChangedListener changeListener;
    public List<? extends ViewItem> items = Collections.emptyList();
    public int selected = -1;
    public int index;
    public int padding;
    public int strokeOffset;
    public int shadowOffset;
    public int columnCount;
    public int columnSpacing;
    private final GestureDetector gestureDetector;

    public BaseItemView(Context context) {
        super(context);
        Resources res = getResources();
        cornerRadius = res.getDimensionPixelSize(R.dimen.cp_cell_corner);
        index = res.getDimensionPixelSize(R.dimen.cp_cell_size);
        padding = res.getDimensionPixelSize(R.dimen.cp_cell_min_horizontal_space);
        strokeOffset = res.getDimensionPixelSize(R.dimen.cp_cell_margin);
        shadowOffset = res.getDimensionPixelSize(R.dimen.cp_cell_stroke_width);
        highlightColor = context.getColor(R.color.cp_cell_stroke_highlight_color);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int position = findCell(e.getX(), e.getY());
                if (position < 0) {
                    return false;
                }
                playSoundEffect(SoundEffectConstants.CLICK);
                onValueChanged(items.get(position));
                return true;
            }
        });
        setClickable(true);
    }

    /** The icon drawn over the selected cell. */
    public abstract Bitmap createIcon(ViewItem item);

    /** Draws one cell's content in the given box. */
    public abstract void drawItem(Canvas canvas, ViewItem item, int left, int top, int right, int bottom);

    /** Selects the item (clearing the previous selection) and redraws. */
    public void onValueChanged(ViewItem selectedItem) {
        for (int i = 0; i < items.size(); i++) {
            ViewItem item = items.get(i);
            item.isSelected = item == selectedItem;
            if (item.isSelected) {
                selected = i;
            }
        }
        invalidate();
    }

    /** Frees the cached icon bitmaps. */
    public void releaseResources() {
        if (checkBitmap != null && !checkBitmap.isRecycled()) {
            checkBitmap.recycle();
        }
        checkBitmap = null;
    }

    /** Copies the saved layout values back into the view. */
    public static void restoreState(BaseItemView view, SymmetricSavedState state) {
        view.selected = state.selected;
        view.index = state.index;
        view.padding = state.padding;
        view.strokeOffset = state.strokeOffset;
        view.shadowOffset = state.shadowOffset;
        view.requestLayout();
    }

    public List<? extends ViewItem> getItems() {
        return items;
    }

    /** Shows the items; the one whose flag is set becomes the selection. */
    public void setItems(List<? extends ViewItem> list) {
        items = list == null ? Collections.emptyList() : list;
        selected = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelected) {
                selected = i;
                break;
            }
        }
        requestLayout();
        invalidate();
    }

    public void setOnItemChangedListener(OnItemChangedListener listener) {
        changeListener = listener;
    }

    /** Clears the selection. */
    public void clearSelection() {
        for (ViewItem item : items) {
            item.isSelected = false;
        }
        selected = -1;
        invalidate();
    }

    private int findCell(float x, float y) {
        if (columnCount <= 0) {
            return -1;
        }
        int cell = index;
        for (int i = 0; i < items.size(); i++) {
            int left = columnSpacing + (i % columnCount) * (cell + columnSpacing);
            int top = padding + (i / columnCount) * (cell + padding);
            if (x >= left && x <= left + cell && y >= top && y <= top + cell) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        if (items.isEmpty() || width <= 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int cell = index;
        columnCount = Math.max(1, (width - padding) / (cell + padding));
        columnSpacing = Math.max(padding, (width - cell * columnCount) / (columnCount + 1));
        int rows = (items.size() + columnCount - 1) / columnCount;
        setMeasuredDimension(width, rows * cell + (rows + 1) * padding);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int cell = index;
        for (int i = 0; i < items.size() && columnCount > 0; i++) {
            ViewItem item = items.get(i);
            int left = columnSpacing + (i % columnCount) * (cell + columnSpacing);
            int top = padding + (i / columnCount) * (cell + padding);
            int right = left + cell;
            int bottom = top + cell;
            if (item.isSelected) {
                paint.reset();
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(shadowOffset);
                paint.setColor(highlightColor);
                float radius = cornerRadius + strokeOffset;
                canvas.drawRoundRect(left - strokeOffset, top - strokeOffset, right + strokeOffset,
                        bottom + strokeOffset, radius, radius, paint);
            }
            drawItem(canvas, item, left, top, right, bottom);
            if (item.isSelected) {
                Bitmap icon = createIcon(item);
                if (icon != null) {
                    paint.reset();
                    paint.setFilterBitmap(true);
                    canvas.drawBitmap(icon, left + (cell - icon.getWidth()) / 2f, top + (cell - icon.getHeight()) / 2f, paint);
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseResources();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
