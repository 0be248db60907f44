package com.welsavex.base;

import java.util.ArrayList;

/**
 * One group of editor items (colours, filters, stickers...) with the index of the selected item,
 * -1 when none is selected.
 */
public final class ListHolder {
    /** Index of the selected item in {@link #items}, or -1. */
    public int selectedIndex;
    /** The group's items. */
    public ArrayList items;

    /**
     * selectedIndex is not checked against items; keeping it -1 or in range is up to the caller.
     */
    public ListHolder(int selectedIndex, ArrayList items) {
        this.selectedIndex = selectedIndex;
        this.items = items;
    }
}
