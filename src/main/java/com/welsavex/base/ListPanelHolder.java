package com.welsavex.base;

/** Page holder of the editor's decoration panel. */
public final class ListPanelHolder extends ItemHolder {
    public final DecorPanelView view;

    public ListPanelHolder(DecorPanelView view) {
        super(view);
        // Kept typed so callers reach the DecorPanelView without casting the base view.
        this.view = view;
    }
}
