package com.welsavex.base;

/** Editor page model: the background sub-tab: blurred photo, second image and textures. */
public final class ImageTab extends EditorTab {
    public ImageTab(int titleRes, EditorSettings config, EditorState callback) {
        // Adds nothing to EditorTab; only the type differs.
        super(titleRes, config, callback);
    }
}
