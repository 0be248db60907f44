package com.welsavex.base;

/** Page holder of the editor's colour sub-tab. */
public final class ColorFrameHolder extends ItemHolder {
    public final ColorPickerPanel view;

    public ColorFrameHolder(ColorPickerPanel view) {
        // This is the same view handed to ItemHolder, kept under its own type.
        super(view);
        this.view = view;
    }
}
