package com.welsavex.base;

/** Page holder of the editor's canvas panel. */
public final class CanvasPanelHolder extends ItemHolder {
    public final CanvasPanelView view;

    public CanvasPanelHolder(CanvasPanelView view) {
        super(view);
        // Keeps the page typed as CanvasPanelView, so binders need no cast.
        this.view = view;
    }
}
