package com.welsavex.base;

import android.os.Parcelable;

/** A download known to the download manager (Fetch2's Download); DownloadInfo is the implementation. */
public interface DownloadItem extends Parcelable {

    int getId();

    String getUrl();

    String getFile();

    int getGroup();

    DownloadStatus getStatus();

    long getDownloaded();

    /**
     * For DownloadInfo this is -1 until the size is known, and getProgress then returns -1.
     */
    long getTotal();

    /** Percent done (0..100), or -1 while the total size is unknown. */
    int getProgress();
}
