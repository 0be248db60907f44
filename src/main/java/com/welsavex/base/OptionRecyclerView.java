package com.welsavex.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView of the editor's option lists (ratios, filters, fonts, decorations) with the app's item adapter. */
public class OptionRecyclerView extends RecyclerView {

    public OptionRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public ItemAdapter getAdapter() {
        // Throws ClassCastException if the adapter set is not an ItemAdapter; scrollToIndex uses
        // the base getter and does not depend on the type.
        return (ItemAdapter) super.getAdapter();
    }

    /** Adds an item decoration. */
    public void addDecoration(ItemDecoration decoration) {
        addItemDecoration(decoration);
    }

    /** Scrolls smoothly so that the item at the index is brought (centred by CenterLayoutManager) into view. */
    public void scrollToIndex(int index) {
        Adapter<?> adapter = super.getAdapter();
        // Negative or too-large indexes, and a missing adapter, are ignored instead of being
        // passed to smoothScrollToPosition.
        if (index < 0 || adapter == null || index >= adapter.getItemCount()) {
            return;
        }
        smoothScrollToPosition(index);
    }
}
