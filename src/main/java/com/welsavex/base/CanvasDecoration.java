/*
 * Gives every list item the same margins, 8dp left and right and 4dp top and bottom, converted to
 * pixels once when the decoration is built.
 */
package com.welsavex.base;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Even spacing around the rows of the default-canvas list: 8dp sides, 4dp between rows. */
public final class CanvasDecoration extends RecyclerView.ItemDecoration {
    private final int horizontal;
    private final int vertical;

    public CanvasDecoration(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // At density 2.0 this gives 16 px at the sides and 8 px at the top and bottom, so adjacent
        // rows sit 16 px apart.
        this.horizontal = Math.round(8 * density);
        this.vertical = Math.round(4 * density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(horizontal, vertical, horizontal, vertical);
    }
}
