package com.welsavex.base;

/** Base of the swatches a {@link BaseItemView} shows; the view keeps only the selected flag. */
public abstract class ViewItem {
    /** True while this item is the view's selection. */
    public boolean isSelected;
}
