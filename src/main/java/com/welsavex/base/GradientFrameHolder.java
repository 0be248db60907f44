package com.welsavex.base;

/** Page holder of the editor's gradient sub-tab. */
public final class GradientFrameHolder extends ItemHolder {
    public final GradientsPanelView view;

    /**
     * Keeps the panel typed, so binding reaches its pickers without a cast.
     */
    public GradientFrameHolder(GradientsPanelView view) {
        super(view);
        this.view = view;
    }
}
