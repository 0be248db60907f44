package com.welsavex.base;

import android.view.View;

/** Redraws and re-lays out a view after its data changed. */
public class ViewRefresher {
    public final View view;

    public ViewRefresher(View view) {
        this.view = view;
    }

    /**
     * invalidate repaints with the new data; requestLayout re-measures in case the size changed.
     */
    public static void refresh(ViewRefresher refresher) {
        refresher.view.invalidate();
        refresher.view.requestLayout();
    }
}
