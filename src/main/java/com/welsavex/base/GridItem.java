package com.welsavex.base;

/** Base of the swatches a {@link SelectableGridView} shows; the grid keeps only the checked flag. */
public abstract class GridItem {
    /** True while this item is the grid's selection. */
    public boolean checked;
}
