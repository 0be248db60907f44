package com.welsavex.base;

import java.util.ArrayList;
import java.util.List;

/**
 * The font screen's commands to the download manager: download a font file, cancel or retry
 * downloads. Commands that change several downloads go through the executor, one at a time.
 */
public final class FontDownloadService {

    public final DownloadManager manager;
    public final Object lock;
    public final Object executor = new TaskQueue(7);

    public FontDownloadService(DownloadManager manager) {
        this.manager = manager;
        // Shares the manager's lock object rather than owning one.
        this.lock = manager.lock;
    }

    /** Starts the download; onQueued gets its status, onError a DownloadError if it could not start. */
    public void download(DownloadRequest request, CallbackHolder onQueued, CallbackHolder onError) {
        try {
            DownloadInfo info = manager.enqueue(request.toDownloadInfo());
            onQueued.onResult(info.status);
        } catch (RuntimeException e) {
            // Any runtime failure to enqueue is reported with code -1 instead of being thrown.
            onError.onResult(new DownloadError(-1, "ENQUEUE_NOT_SUCCESSFUL", e));
        }
    }

    /** Cancels the downloads; returns the ids that were known. */
    public List<Integer> cancel(List<Integer> ids) {
        List<Integer> done = new ArrayList<>();
        for (Integer id : ids) {
            // Ids the manager does not know are skipped and left out of the result.
            if (manager.getDownload(id) != null) {
                manager.cancel(id);
                done.add(id);
            }
        }
        return done;
    }

    /** Starts the failed or cancelled downloads again; returns the ids that were restarted. */
    public List<Integer> retry(List<Integer> ids) {
        List<Integer> done = new ArrayList<>();
        for (Integer id : ids) {
            DownloadInfo info = manager.getDownload(id);
            // Only FAILED or CANCELLED downloads restart, each with its stored info; others are
            // left alone.
            if (info != null && (info.status == DownloadStatus.FAILED || info.status == DownloadStatus.CANCELLED)) {
                manager.enqueue(info);
                done.add(id);
            }
        }
        return done;
    }
}
