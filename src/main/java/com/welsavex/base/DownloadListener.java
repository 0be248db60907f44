/*
 * Callbacks for each stage of a download, from added through progress to completed, error or
 * cancelled; DownloadManager posts them on the main looper.
 */
package com.welsavex.base;

import java.util.List;

/** Download events of the download manager (Fetch2's FetchListener), delivered on the main thread. */
public interface DownloadListener {
    void onAdded(DownloadItem download);

    void onQueued(DownloadItem download, boolean waitingOnNetwork);

    void onWaitingNetwork(DownloadItem download);

    void onStarted(DownloadItem download, List downloadBlocks, int totalBlocks);

    void onDownloadBlockUpdated(DownloadItem download, DownloadBlock block, int totalBlocks);

    void onProgress(DownloadItem download, long etaInMilliSeconds, long downloadedBytesPerSecond);

    void onCompleted(DownloadItem download);

    void onError(DownloadItem download, EnqueueStatus error, Throwable throwable);

    void onCancelled(DownloadItem download);

    /**
     * With these four defaults, implementers can skip pause, resume, remove and delete;
     * DownloadManager's `notifyListeners` calls none of them, nor `onDownloadBlockUpdated`.
     */
    default void onPaused(DownloadItem download) {
    }

    default void onResumed(DownloadItem download) {
    }

    default void onRemoved(DownloadItem download) {
    }

    default void onDeleted(DownloadItem download) {
    }
}
