/*
 * A View that lays out GridItem cells in rows sized to its measured width, outlines each checked
 * item with the highlight colour and draws a centred bitmap on it. onMeasure works out
 * columnCount, columnSpacing and rowCount, and onDraw reuses them to place each cell. Subclasses
 * supply the cell drawing and the marker bitmap. The selection methods change items' checked flags
 * together with selectedIndex, and touches go to a GestureDetector built around a
 * GridGestureListener.
 */
package com.welsavex.base;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.welsavex.whiteborder.R;

import java.util.Collections;
import java.util.List;

public abstract class SelectableGridView extends View {
    public int verticalSpace;
    public int minHorizontalSpace;
    public int cellSize;
    public final int cellCorner;
    public final int cellMargin;
    public final int strokeWidth;

    public final int highlightColor;
    public final Paint paint;
    public List items;
    public final GestureDetector gestureDetector;
    public OnChangedListener onChangedListener;
    public OnSameItemClickListener onSameItemClickListener;
    public boolean circleShape;

    /**
     * Index of the selected item, or -1 for none. onDraw ignores it and reads each item's checked
     * flag instead.
     */
    public int selectedIndex;
    /**
     * This class only frees and clears it, in recycleBitmap, which runs on detach.
     */
    public Bitmap cachedBitmap;
    /**
     * rowCount, columnCount and columnSpacing are set by onMeasure and read by onDraw. columnCount
     * stays 0 until a measure with items, and onDraw draws nothing while it is 0.
     */
    public int rowCount;
    public int columnCount;
    public int columnSpacing;

    public SelectableGridView(Context context) {
        super(context, null);
        Resources resources = getResources();
        verticalSpace = resources.getDimensionPixelSize(R.dimen.cp_cell_vertical_space);
        minHorizontalSpace = resources.getDimensionPixelSize(R.dimen.cp_cell_min_horizontal_space);
        cellSize = resources.getDimensionPixelSize(R.dimen.cp_cell_size);
        cellCorner = resources.getDimensionPixelSize(R.dimen.cp_cell_corner);
        cellMargin = resources.getDimensionPixelSize(R.dimen.cp_cell_margin);
        strokeWidth = resources.getDimensionPixelSize(R.dimen.cp_cell_stroke_width);

        highlightColor = context.getColor(R.color.cp_cell_stroke_highlight_color);
        paint = new Paint();
        // Starts as the empty list rather than null, so size and isEmpty work before setItems.
        items = Collections.EMPTY_LIST;
        gestureDetector = new GestureDetector(context, getSimpleOnGestureListener());
        this.selectedIndex = -1;
        ViewUtils.setup(this);
    }

    private GestureDetector.SimpleOnGestureListener getSimpleOnGestureListener() {
        return new GridGestureListener(this, 2);
    }

    /**
     * Copies four fields without requesting layout or a redraw, so a new cell size takes effect
     * only at the next measure.
     */
    public static void applyOptions(SelectableGridView view, GridOptions options) {
        view.selectedIndex = options.selectedIndex;
        view.cellSize = options.cellSize;
        view.circleShape = options.circle;
        view.minHorizontalSpace = options.minHorizontalSpace;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public List<GridItem> getItems() {
        return items;
    }

    public abstract void drawCell(Canvas canvas, GridItem item, int left, int top, int right, int bottom);

    public float getRadius() {
        return cellSize * 0.5f;
    }

    public float getCellRadius() {
        // Radius of the highlight circle. With cellSize 40 and cellMargin 4 it is 24, which
        // matches the side of 48 of the expanded outline square in onDraw.
        return getRadius() + cellMargin;
    }

    public GridItem getCheckedItem() {
        // Returns null when the list is empty or nothing is selected.
        return (!items.isEmpty() && selectedIndex != -1) ? (GridItem) items.get(selectedIndex) : null;
    }

    public abstract Bitmap getItemBitmap(GridItem item);

    public void recycleBitmap() {
        // Skips recycle when the bitmap is already recycled; the field is cleared either way.
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            cachedBitmap.recycle();
        }
        cachedBitmap = null;
    }

    public final void clearSelection() {
        // Acts only for an in-range index, so when nothing is selected it does nothing, not even a
        // redraw.
        if (selectedIndex >= 0 && selectedIndex < items.size()) {
            ((GridItem) items.get(selectedIndex)).checked = false;
            selectedIndex = -1;
            invalidate();
        }
    }

    /**
     * Takes the first checked item, or -1 if none is checked, and does not redraw.
     */
    public final void updateSelectedIndex() {
        for (int index = 0; index < items.size(); index++) {
            if (((GridItem) items.get(index)).checked) {
                selectedIndex = index;
                return;
            }
        }
        selectedIndex = -1;
    }

    public final void setItemsInternal(List list, boolean requestLayout) {
        selectedIndex = -1;
        // A null list becomes the empty list. The loop below then runs zero times, so list.get is
        // never called on null.
        items = list == null ? Collections.EMPTY_LIST : list;
        for (int index = 0; index < items.size(); index++) {
            if (((GridItem) list.get(index)).checked) {
                selectedIndex = index;
                break;
            }
        }
        // setItems passes false, so no layout is requested on that path.
        if (requestLayout) {
            requestLayout();
        }
    }

    public final void selectIndex(int index) {
        // The previous item is unchecked first. An out-of-range index checks no new item but still
        // redraws.
        if (selectedIndex != -1) {
            ((GridItem) items.get(selectedIndex)).checked = false;
        }

        if (index >= 0 && index < items.size()) {
            selectedIndex = index;
            ((GridItem) items.get(index)).checked = true;
        }

        invalidate();
    }

    public final GridItem selectFirstItem() {
        // Checks item 0 and returns it; the checked flags of the other items are left as they are.
        if (!items.isEmpty()) {
            selectedIndex = 0;
            GridItem item = (GridItem) items.get(0);
            item.checked = true;
            invalidate();
            return item;
        } else {
            return null;
        }
    }

    public void onItemClicked(GridItem item) {
        // Forwards the item to the same-item listener if one is set.
        OnSameItemClickListener listener = onSameItemClickListener;
        if (listener != null) {
            listener.onSameItemClick(item);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (items.isEmpty()) {
            setMeasuredDimension(0, 0);
        } else {
            int viewWidth = getMeasuredWidth();
            // Math.max keeps at least one column, so the divisions below never divide by zero.
            // With width 500, minHorizontalSpace 20 and cellSize 80: (500-20)/100 = 4 columns, and
            // spacing (500-320-100)/5+20 = 36, so 5 gaps of 36 plus 320 fills 500.
            columnCount = Math.max(1, (viewWidth - minHorizontalSpace) / (cellSize + minHorizontalSpace));
            columnSpacing = (viewWidth - cellSize * columnCount - (columnCount + 1) * minHorizontalSpace) / (columnCount + 1) + minHorizontalSpace;
            // With 10 items in 4 columns, ceil(2.5) = 3 rows. With verticalSpace 12 and cellMargin
            // 4 the height is 240 + 16*4 = 304.
            rowCount = (int) Math.ceil((float) items.size() / columnCount);
            int viewHeight = cellSize * rowCount + (verticalSpace + cellMargin) * (rowCount + 1);
            setMeasuredDimension(viewWidth, viewHeight);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores the index that detach cleared, reading the checked flags, which detach leaves
        // in place. It is left unchanged when no item is checked.
        for (int index = 0; index < items.size(); index++) {
            if (((GridItem) items.get(index)).checked) {
                selectedIndex = index;
                return;
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the index is reset; the items' checked flags survive so that the next attach can
        // restore the selection.
        selectedIndex = -1;
        recycleBitmap();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (columnCount != 0) {
            // Cells are laid out row by row; the checked one gets an outline and a marker bitmap.
            int left = 0, top = 0, right = 0, bottom, cellIndex = 0;
            while (cellIndex < items.size()) {
                // Each row starts at left = columnSpacing. The first row's top is
                // verticalSpace+cellMargin, and every later row moves down by
                // verticalSpace+cellMargin+cellSize, matching the height formula in onMeasure.
                if (cellIndex % columnCount == 0) {
                    left = columnSpacing;
                    if (cellIndex < columnCount) {
                        top = verticalSpace + cellMargin;
                    } else {
                        top += verticalSpace + cellMargin + cellSize;
                    }
                } else {
                    left += cellSize + columnSpacing;
                }
                right = left + cellSize;
                bottom = top + cellSize;
                GridItem item = (GridItem) items.get(cellIndex);
                if (item.checked) {
                    // The outline grows by cellMargin on every side so that it surrounds the cell
                    // rather than covering it.
                    int expandedLeft = left - cellMargin;
                    int expandedTop = top - cellMargin;
                    int expandedRight = right + cellMargin;
                    int expandedBottom = bottom + cellMargin;
                    paint.reset();
                    // Flag 3 is ANTI_ALIAS_FLAG|FILTER_BITMAP_FLAG. The bitmap pass below uses
                    // FILTER_BITMAP_FLAG alone.
                    paint.setFlags(3);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth((float) strokeWidth);
                    paint.setColor(highlightColor);
                    if (circleShape) {
                        float cellRadius = getCellRadius();
                        // The centre works out to left-cellMargin+cellSize/2+cellMargin =
                        // left+cellSize/2, the middle of the cell.
                        canvas.drawCircle(expandedLeft + cellRadius, expandedTop + cellRadius, cellRadius, paint);
                    } else {
                        canvas.drawRoundRect((float) expandedLeft, (float) expandedTop, (float) expandedRight, (float) expandedBottom, (float) cellCorner, (float) cellCorner, paint);
                    }
                }
                // Drawing order is the outline, then the subclass cell, then the marker bitmap on
                // top.
                drawCell(canvas, item, left, top, right, bottom);
                if (item.checked) {
                    Bitmap bitmap = getItemBitmap(item);
                    // Centres the bitmap in the cell. A 24-pixel bitmap in an 80-pixel cell sits
                    // 28 pixels in from the cell's left and top.
                    float bitmapLeft = left + (cellSize - bitmap.getWidth()) * 0.5f;
                    float bitmapTop = top + (cellSize - bitmap.getHeight()) * 0.5f;
                    paint.reset();
                    paint.setFlags(2);
                    canvas.drawBitmap(bitmap, bitmapLeft, bitmapTop, paint);
                }
                cellIndex++;
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // All touch handling goes to the gesture detector, and its result decides whether the
        // event is consumed.
        return gestureDetector.onTouchEvent(event);
    }

    public void setOnChangedListener(OnChangedListener listener) {
        onChangedListener = listener;
    }

    public void setCircle(boolean circle) {
        circleShape = circle;
    }

    public void setOnClickSameItemListener(OnSameItemClickListener listener) {
        onSameItemClickListener = listener;
    }

    /**
     * Like the neighbouring setters, this changes only the field; requesting layout or a redraw is
     * left to the caller.
     */
    public void setVerticalSpace(int space) {
        verticalSpace = space;
    }

    public void setMinHorizontalSpace(int minSpace) {
        minHorizontalSpace = minSpace;
    }

    public void setCellSize(int size) {
        cellSize = size;
    }

    public void setSelectedIndex(int index) {
        // Returns early without a redraw when the index is unchanged. Unlike selectIndex, it
        // stores any index, so -1 clears the selection.
        if (index == selectedIndex) {
            return;
        }
        if (!(selectedIndex < 0 || selectedIndex >= items.size())) {
            ((GridItem) items.get(selectedIndex)).checked = false;
        }
        if (!(index < 0 || index >= items.size())) {
            ((GridItem) items.get(index)).checked = true;
        }
        selectedIndex = index;
        invalidate();
    }

    public void setItems(List<GridItem> items) {
        setItemsInternal(items, false);
    }
}
