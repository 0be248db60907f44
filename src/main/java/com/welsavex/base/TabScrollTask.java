package com.welsavex.base;

import com.welsavex.blank.activity.HomeActivity;

/** Posted update of the text tab (page 3) with the given change kind, run after pending layout passes. */
public final class TabScrollTask implements Runnable {
    public final int position;
    public final int kind;
    public final HomeActivity activity;

    public TabScrollTask(int position, int kind, HomeActivity activity) {
        this.position = position;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.itemAdapter != null) {
            // This posts a partial rebind of page 3 with a payload. The position field is what
            // TextSizeUpdate reads as its change kind. With no adapter yet, the update is dropped.
            activity.itemAdapter.notifyItemChanged(3, new TextSizeUpdate(position));
        }
    }
}
