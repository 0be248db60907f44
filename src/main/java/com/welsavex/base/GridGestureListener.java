package com.welsavex.base;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gesture listener of a {@link SelectableGridView}: a tap on a cell selects it and tells the
 * change listener; a tap on the selected cell goes to {@link SelectableGridView#onItemClicked}.
 * The kind is the grid flavour the listener was made for (2 = selectable swatch grid).
 */
public final class GridGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final SelectableGridView view;
    public final int kind;

    public GridGestureListener(SelectableGridView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true claims the gesture; without it the detector reports no tap for this
        // touch.
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        int index = findCell(view, e.getX(), e.getY());
        if (index < 0) {
            return false;
        }
        GridItem item = (GridItem) view.items.get(index);
        // A tap on the cell that is already selected and checked is a re-tap. It goes to
        // onItemClicked only, so the change listener is not told again.
        if (index == view.selectedIndex && item.checked) {
            view.onItemClicked(item);
        } else {
            view.selectIndex(index);
            if (view.onChangedListener != null) {
                view.onChangedListener.onChanged(item);
            }
        }
        // The click sound plays on both paths, but not for a tap that misses every cell.
        view.playSoundEffect(android.view.SoundEffectConstants.CLICK);
        return true;
    }

    /** Index of the cell under (x, y), laid out as in SelectableGridView.onDraw, or -1. */
    public static int findCell(SelectableGridView view, float x, float y) {
        int columns = view.columnCount;
        if (columns <= 0 || view.items.isEmpty()) {
            return -1;
        }
        // A row's height includes the vertical space and margin above it, so row 1's top is one
        // row height below row 0's top.
        int rowHeight = view.verticalSpace + view.cellMargin + view.cellSize;
        int firstTop = view.verticalSpace + view.cellMargin;
        for (int index = 0; index < view.items.size(); index++) {
            int column = index % columns;
            int row = index / columns;
            // With columnSpacing 10 and cellSize 40, column 1 starts at left 60. Its hit box then
            // runs from 60 - cellMargin to 100 + cellMargin.
            int left = view.columnSpacing + column * (view.cellSize + view.columnSpacing);
            int top = firstTop + row * rowHeight;
            if (x >= left - view.cellMargin && x <= left + view.cellSize + view.cellMargin
                    && y >= top - view.cellMargin && y <= top + view.cellSize + view.cellMargin) {
                return index;
            }
        }
        return -1;
    }
}
