package com.welsavex.base;

/** Page holder of the editor's stripes/palette sub-tab. */
public final class PaletteFrameHolder extends ItemHolder {
    /**
     * Kept typed so callers reach the page's rows without casting itemView.
     */
    public final PaletteFrameView view;

    public PaletteFrameHolder(PaletteFrameView view) {
        super(view);
        this.view = view;
    }
}
