package com.welsavex.base;

/**
 * A pair holding a download-side value and an extra: a stored download (or the request built from
 * it) with its extra, or a list of items with the count of items that failed.
 */
public class DownloadWrapper {
    /** The download, request, or item list. */
    public final Object download;
    /** The extra value. */
    public final Object extra;

    public DownloadWrapper(Object download, Object extra) {
        this.download = download;
        this.extra = extra;
    }

    /** A list of loaded items with the number of items that could not be loaded. */
    public DownloadWrapper(java.util.List items, int failures) {
        this.download = items;
        // Boxed as an Integer, which getFailures relies on.
        this.extra = failures;
    }

    /** The items of a list result. */
    public java.util.List getItems() {
        // Throws ClassCastException on a download pair, whose first value is not a List.
        return (java.util.List) download;
    }

    /** The failure count of a list result. */
    public int getFailures() {
        // Any extra that is not an Integer, null included, reads as 0 failures.
        return extra instanceof Integer ? (Integer) extra : 0;
    }
}
