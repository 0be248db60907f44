/*
 * Splits the spacing between the two sides of each gap. Before and after map to top and bottom for
 * a vertical LinearLayoutManager, otherwise to left and right, swapped in right-to-left layout.
 */
package com.welsavex.base;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item spacing of a linear list: {@code spacing} between items, {@code start} before the first and
 * {@code end} after the last, along the list's orientation.
 */
public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final int start;
    public final int end;

    public SpacingDecoration(int spacing, int start, int end) {
        this.spacing = spacing;
        this.start = start;
        this.end = end;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views without an adapter position get nothing set here.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        // With spacing 9, before is 4 and after is 5, so neighbours are 5 + 4 = 9 apart; a single
        // item gets start before it and end after it.
        int before = position == 0 ? start : spacing / 2;
        int after = position == count - 1 ? end : spacing - spacing / 2;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // A layout manager that is not a LinearLayoutManager, or a null one, is laid out as
        // horizontal.
        boolean vertical = manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == RecyclerView.VERTICAL;
        if (vertical) {
            outRect.set(0, before, 0, after);
        } else if (parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            outRect.set(after, 0, before, 0);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }
}
