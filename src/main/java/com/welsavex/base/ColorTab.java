package com.welsavex.base;

/** Editor page model: the background sub-tab: solid colours. */
public final class ColorTab extends EditorTab {
    /**
     * Everything is passed through to EditorTab.
     */
    public ColorTab(int titleRes, EditorSettings config, EditorState callback) {
        super(titleRes, config, callback);
    }
}
