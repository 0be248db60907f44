package com.welsavex.base;

import java.util.function.Supplier;

/** One page of the editor's tab pagers: its title and the settings/state the page binds. */
public abstract class EditorTab {
    public final int titleRes;
    public final EditorSettings config;
    public final EditorState callback;
    /** Hands the panel the currently selected text sticker, or null. */
    public final Supplier<TextSticker> provider;

    protected EditorTab(int titleRes, EditorSettings config, EditorState callback) {
        this.titleRes = titleRes;
        this.config = config;
        this.callback = callback;
        // Bound to this config, so the selection is read on every call, not once; a null config
        // throws here.
        this.provider = config::getSelectedLayer;
    }
}
