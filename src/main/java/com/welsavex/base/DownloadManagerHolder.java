package com.welsavex.base;

/**
 * Holds the app's one download manager ({@link #manager}, a {@link DownloadManager}): font files
 * are fetched two at a time under the "WhiteBorder" namespace.
 */
public final class DownloadManagerHolder {
    public static final DownloadManagerHolder instance = new DownloadManagerHolder();

    /**
     * Created when the class loads and typed Object, so callers cast it to DownloadManager.
     */
    public final Object manager = new DownloadManager("WhiteBorder", 2);

    private DownloadManagerHolder() {
    }
}
