package com.welsavex.base;

/** Page holder of the editor's image/blur sub-tab. */
public final class BlurPanelHolder extends ItemHolder {
    public final BlurPanelView view;

    public BlurPanelHolder(BlurPanelView view) {
        super(view);
        // Keeps the page typed as BlurPanelView, so binders need no cast.
        this.view = view;
    }
}
