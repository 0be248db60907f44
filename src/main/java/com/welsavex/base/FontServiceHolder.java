package com.welsavex.base;

/** Holds the font screen's FontDownloadService over the app's download manager. */
public final class FontServiceHolder {

    public static final FontServiceHolder INSTANCE = new FontServiceHolder();

    public final Object value = new FontDownloadService((DownloadManager) DownloadManagerHolder.instance.manager);

    private FontServiceHolder() {
    }
}
