package com.welsavex.base;

import java.util.List;

/** Reads the downloads waiting to start, optionally sorted by priority. */
public interface DownloadListProvider {
    /**
     * The raw List fixes no element type; callers cast the elements.
     */
    List getPendingDownloads(boolean prioritySort);
}
