package com.welsavex.base;

import java.io.File;

/** Where the app keeps its log files (written by ErrorLogger, listed by the log screen). */
public final class StorageConfig {
    public static final StorageConfig DEFAULT = new StorageConfig();

    /** The log folder, files/logs of the app ("" when no application is known yet). */
    public final Object path;

    private StorageConfig() {
        String folder = "";
        // A runtime failure here leaves the path empty instead of failing to create DEFAULT.
        try {
            folder = new File(AppContextProvider.getApplication().getFilesDir(), "logs").getAbsolutePath();
        } catch (RuntimeException e) {
            // no application yet: logs stay in Logcat only
        }
        this.path = folder;
    }
}
