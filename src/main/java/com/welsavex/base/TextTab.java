package com.welsavex.base;

/** Editor page model: the text sticker tab. */
public final class TextTab extends EditorTab {
    /**
     * Title, settings and state go straight to EditorTab; this page adds no behaviour of its own.
     */
    public TextTab(int titleRes, EditorSettings config, EditorState callback) {
        super(titleRes, config, callback);
    }
}
