/*
 * Sets per-item offsets for a staggered grid. Full-span items get spacing on the top and sides.
 * Other items get full spacing at the outer columns and half spacing between columns, plus a
 * bottom gap only near the end of the list.
 */
package com.welsavex.base;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class SpacingDecoration2 extends RecyclerView.ItemDecoration {

    public final int spacing;

    public SpacingDecoration2(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (layoutParams.isFullSpan()) {
            // Full-span items get no bottom offset.
            rect.set(spacing, spacing, spacing, 0);
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            // -1 while the view has no span yet.
            int spanIndex = layoutParams.getSpanIndex();
            // Span 0 gets a full left offset and span 1 a full right offset, so two half gaps meet
            // between the columns. With spacing 20, the offsets run 20|10 and 10|20. Any span
            // index below 2, including -1, gets a full top offset.
            boolean left = spanIndex == 0;
            boolean right = spanIndex == 1;
            boolean top = spanIndex < 2;
            boolean bottom = true;
            // Only the last two adapter positions get a bottom offset. With 10 items, positions 8
            // and 9 get spacing and the others get 0.
            if (layoutParams.getViewLayoutPosition() < adapter.getItemCount() - 2) {
                bottom = false;
            }
            // This is integer division, so a spacing of 15 gives a half of 7.
            int half = spacing / 2;
            rect.set(left ? spacing : half, top ? spacing : half, right ? spacing : half, bottom ? spacing : 0);
        }
    }
}
