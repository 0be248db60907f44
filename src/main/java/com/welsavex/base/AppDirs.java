package com.welsavex.base;

import java.io.File;

/** Folders inside the app's private storage. */
public final class AppDirs {
    private AppDirs() {
    }

    /** files/icons: custom decoration icons picked by the user. */
    public static File getIconDir() {
        File dir = new File(AppContextProvider.getApplication().getFilesDir(), "icons");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
