package com.welsavex.base;

/** Editor page model: the canvas tab (ratio, scaling, corners, stroke, shadow, filters). */
public final class CanvasTab extends EditorTab {
    public CanvasTab(int titleRes, EditorSettings config, EditorState callback) {
        // The title, settings and editor state all go to EditorTab unchanged.
        super(titleRes, config, callback);
    }
}
