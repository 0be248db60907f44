package com.welsavex.base;

/** Told when a {@link SelectableGridView} selects another item (or cycles the selected gradient). */
public interface OnChangedListener {
    /**
     * Also fires when the selected gradient cycles, so item can be the one already selected.
     */
    void onChanged(GridItem item);
}
