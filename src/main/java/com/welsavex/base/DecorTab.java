package com.welsavex.base;

/** Editor page model: the decoration tab. */
public final class DecorTab extends EditorTab {
    public DecorTab(int titleRes, EditorSettings config, EditorState callback) {
        // Adds nothing to EditorTab; the type alone tells this tab apart.
        super(titleRes, config, callback);
    }
}
