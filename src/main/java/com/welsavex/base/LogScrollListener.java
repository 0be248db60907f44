package com.welsavex.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welsavex.blank.activity.LogActivity;

/** Lifts the log screen's toolbar (its root's first child) with a shadow while the list is scrolled away from the top. */
public final class LogScrollListener extends RecyclerView.OnScrollListener {
    public final LogActivity activity;

    public LogScrollListener(LogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A list with no ViewGroup parent has no sibling toolbar to lift.
        if (!(recyclerView.getParent() instanceof ViewGroup)) {
            return;
        }
        View toolbar = ((ViewGroup) recyclerView.getParent()).getChildAt(0);
        // Skipped when the parent is empty or the list itself is the first child.
        if (toolbar != null && toolbar != recyclerView) {
            // 4 dp in pixels, e.g. 8 px at density 2.
            float lift = 4 * recyclerView.getResources().getDisplayMetrics().density;
            // True only while there is content above, i.e. the list is off the top.
            toolbar.setElevation(recyclerView.canScrollVertically(-1) ? lift : 0f);
        }
    }
}
