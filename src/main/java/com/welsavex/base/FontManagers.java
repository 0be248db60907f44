package com.welsavex.base;

import com.welsavex.blank.manager.FontResManager;

/** The app's font manager once it has been created. */
public final class FontManagers {
    public static FontResManager manager;

    private FontManagers() {
    }
}
