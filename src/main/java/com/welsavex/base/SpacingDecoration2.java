package com.welsavex.base;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingDecoration2 extends ItemDecorationBase {

    public final int spacing;

    public SpacingDecoration2(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerState state) {
        StaggeredLayoutParams layoutParams = (StaggeredLayoutParams) view.getLayoutParams();
        int spacing = this.spacing;
        if (layoutParams.fullSpan) {
            rect.set(spacing, spacing, spacing, 0);
            return;
        }
        ItemAdapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            LayoutSpan span = layoutParams.span;
            int spanIndex = span == null ? -1 : span.index;
            boolean left = spanIndex == 0;
            boolean right = spanIndex == 1;
            boolean top = spanIndex < 2;
            boolean bottom = true;
            // Only the last two adapter positions get the full bottom gap.
            if (layoutParams.viewHolder.getLayoutPosition() < adapter.getItemCount() - 2) {
                bottom = false;
            }
            // Inner edges get half spacing so two neighbours add up to one full gap. For example,
            // spacing 10 gives 5 + 5. An odd spacing rounds down: 9 gives 4 + 4.
            int half = spacing / 2;
            rect.set(left ? spacing : half, top ? spacing : half, right ? spacing : half, bottom ? spacing : 0);
        }
    }
}
