package com.welsavex.base;

/** Receives download events. */
public interface FetchListener {
    void onProgress(Object download, long etaMs, long bytesPerSecond);
}
