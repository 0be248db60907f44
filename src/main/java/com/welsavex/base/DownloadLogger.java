package com.welsavex.base;

import android.util.Log;

/** Logs the download manager's progress. */
public class DownloadLogger {
    public void log(String message) {
        // Written at debug level under the tag "Download".
        Log.d("Download", message);
    }
}
