package com.welsavex.base;

import android.net.Uri;

import java.io.File;

/** Images the app keeps for itself (templates, batch results) in its private files folder. */
public final class InternalImageFiles {
    private InternalImageFiles() {
    }

    /** A new file Uri under files/images named from the current time, with the given extension. */
    public static Uri createUri(String extension) {
        File dir = new File(AppContextProvider.getApplication().getFilesDir(), "images");
        // The folder is created on first use; if that fails, this throws instead of returning an
        // unusable Uri.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new RuntimeException("InternalImageFiles: cannot create " + dir);
        }
        File file = new File(dir, ImageStore.generateFileName(extension));
        // Only the name is chosen here; no file is created.
        return Uri.fromFile(file);
    }
}
