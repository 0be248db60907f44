package com.welsavex.base;

/** Cells of the palette-decoration list; a tap picks the palette decoration. */
public final class PaletteStyleBinder extends StyleCellBinder {
    public final EditorSettings settings;

    public PaletteStyleBinder(ValueCallback2 onSelect, EditorSettings settings) {
        super(onSelect);
        this.settings = settings;
    }

    /**
     * Items must be StyleItem; any other type throws ClassCastException.
     */
    @Override
    protected CharSequence labelOf(Object item) {
        return ((StyleItem) item).decor.name();
    }

    @Override
    protected boolean isSelected(Object item) {
        return ((StyleItem) item).isSelected;
    }
}
