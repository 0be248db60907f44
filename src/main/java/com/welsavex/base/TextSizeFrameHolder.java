package com.welsavex.base;

/** Page holder of the editor's text panel. */
public final class TextSizeFrameHolder extends ItemHolder {
    /**
     * This is the same view passed to super, kept with its concrete type for binding.
     */
    public final TextSizeFrameView view;

    public TextSizeFrameHolder(TextSizeFrameView view) {
        super(view);
        this.view = view;
    }
}
