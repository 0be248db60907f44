package com.welsavex.base;

/** Editor page model: the background tab (holds the colour/gradient/stripes/image sub-tabs). */
public final class BackgroundTab extends EditorTab {
    public BackgroundTab(int titleRes, EditorSettings config, EditorState callback) {
        super(titleRes, config, callback);
    }
}
