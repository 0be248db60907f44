/*
 * Runs one callback for whole-data changes, inserts, removals and moves. onItemRangeChanged is not
 * overridden, and the base version does nothing, so notifyItemChanged updates do not run the
 * callback.
 */
package com.welsavex.base;

import androidx.recyclerview.widget.RecyclerView;

/** An adapter data observer that runs its callback after any change of the adapter's items. */
public final class AdapterChangeObserver extends RecyclerView.AdapterDataObserver {
    public final int flags;
    public final Runnable callback;

    public AdapterChangeObserver(int flags, Runnable callback) {
        this.flags = flags;
        this.callback = callback;
    }

    @Override
    public void onChanged() {
        callback.run();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        callback.run();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        callback.run();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        callback.run();
    }
}
