/*
 * Gives each list item half the horizontal space on each inner side, so neighbours together get
 * the full gap, and gives the full space at the two ends.
 */
package com.welsavex.base;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Horizontal list spacing: {@code horizontal} between items and at both ends, {@code vertical} above and below. */
public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public final int horizontal;
    public final int vertical;

    public SpaceItemDecoration(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Odd sizes split without losing a pixel: with horizontal 7 an inner left gets 3 and an
        // inner right 4, so neighbours are 7 apart.
        outRect.left = position == 0 ? horizontal : horizontal / 2;
        outRect.right = position == state.getItemCount() - 1 ? horizontal : horizontal - horizontal / 2;
        outRect.top = vertical;
        outRect.bottom = vertical;
    }
}
