/*
 * Tells a RecyclerView adapter to rebind the old and the new selected position, so both rows
 * redraw their selected look.
 */
package com.welsavex.base;

import androidx.recyclerview.widget.RecyclerView;

/** Redraws the previously and the newly selected rows of a list (kind 1). */
public final class SelectionUpdateTask implements Runnable {
    public final RecyclerView.Adapter adapter;
    public final int previous;
    public final int current;
    public final int kind;

    public SelectionUpdateTask(RecyclerView.Adapter adapter, int previous, int current, int kind) {
        this.adapter = adapter;
        this.previous = previous;
        this.current = current;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A negative position stands for no row, so -1 skips the call.
        if (previous >= 0) {
            adapter.notifyItemChanged(previous);
        }
        // With previous 3 and current 3 the row is rebound once, not twice.
        if (current >= 0 && current != previous) {
            adapter.notifyItemChanged(current);
        }
    }
}
