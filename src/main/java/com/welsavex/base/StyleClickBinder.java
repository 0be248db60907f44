package com.welsavex.base;

/** Cells of a decoration list (shapes, texts, elements, others); a tap picks the decoration. */
public final class StyleClickBinder extends StyleCellBinder {
    public final EditorSettings settings;
    public final int kind;

    public StyleClickBinder(ValueCallback2 onSelect, EditorSettings settings, int kind) {
        super(onSelect);
        this.settings = settings;
        this.kind = kind;
    }

    @Override
    protected CharSequence labelOf(Object item) {
        // The label is the enum constant's name, so renaming a constant changes the shown text.
        return ((StyleItem) item).decor.name();
    }

    @Override
    protected boolean isSelected(Object item) {
        return ((StyleItem) item).isSelected;
    }
}
