package com.welsavex.base;

/** Marks the host of the editor's BackgroundPanel panel; the panel calls the host's public methods. */
public interface BackgroundPanelListener {
}
