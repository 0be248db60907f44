package com.welsavex.base;

/** Told when the already selected cell of a {@link SelectableGridView} is tapped again. */
public interface OnSameItemClickListener {
    /**
     * item is the cell that was already selected before the tap.
     */
    void onSameItemClick(GridItem item);
}
