package com.welsavex.base;

/** Editor page model: the background sub-tab: gradients. */
public final class GradientTab extends EditorTab {
    /**
     * Passes title, settings and state unchanged to EditorTab.
     */
    public GradientTab(int titleRes, EditorSettings config, EditorState callback) {
        super(titleRes, config, callback);
    }
}
