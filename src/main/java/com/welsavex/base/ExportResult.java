package com.welsavex.base;

import android.net.Uri;

/** A saved export: where it went and its size in pixels. */
public final class ExportResult {
    public final Uri uri;
    public final int width;
    public final int height;

    public ExportResult(Uri uri, int width, int height) {
        this.uri = uri;
        this.width = width;
        this.height = height;
    }
}
