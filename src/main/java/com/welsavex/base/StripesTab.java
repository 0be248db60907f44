package com.welsavex.base;

/** Editor page model: the background sub-tab: stripes and palettes. */
public final class StripesTab extends EditorTab {
    /**
     * Only forwards its arguments, so all behaviour lives in EditorTab.
     */
    public StripesTab(int titleRes, EditorSettings config, EditorState callback) {
        super(titleRes, config, callback);
    }
}
