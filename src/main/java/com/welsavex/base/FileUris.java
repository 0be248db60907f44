package com.welsavex.base;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/** Content Uris for the app's files, through its FileProvider (authority "PACKAGE.fileprovider"). */
public final class FileUris {
    private FileUris() {
    }

    public static Uri toUri(File file) {
        Context context = AppContextProvider.getApplication();
        try {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            return Uri.fromFile(file);
        }
    }

    public static Uri getUri(File file) {
        return toUri(file);
    }
}
