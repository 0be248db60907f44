package com.welsavex.base;

/**
 * The editor's pickable items (colour, gradient, blur and pattern swatches, canvas presets): a
 * grid swatch ({@code checked}) that is also selected or not in its list. PaletteItem extends this
 * class, and ColorItem, GradientItem and BlurItem extend PaletteItem.
 */
public abstract class SelectableItem extends GridItem {
    /** Whether this item is the selected one in its list. */
    public boolean selected;

    /**
     * selected starts false; the owning list sets it on the chosen item.
     */
    public SelectableItem() {
    }
}
