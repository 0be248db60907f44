package com.welsavex.base;

import android.net.Uri;

/** The rendered output of a batch page: the file it was saved to. */
public final class SavedImage {
    public final Uri uri;

    /**
     * The uri is kept as given, without a null check.
     */
    public SavedImage(Uri uri) {
        this.uri = uri;
    }
}
