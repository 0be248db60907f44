package com.welsavex.base;

/** Page holder of the editor's background tab (sub-tab pager). */
public final class TabsHolder extends ItemHolder {
    /**
     * This is the same view passed to super, kept with its concrete type for binding.
     */
    public final TabsPanelView view;

    public TabsHolder(TabsPanelView view) {
        super(view);
        this.view = view;
    }
}
