package com.welsavex.base;

/** Fetches the small subset font file a font row previews its name with, through the app's download manager. */
public final class TtfSubsetter {
    /** Enqueues the subset download unless it is already queued; the two extra arguments are unused callbacks. */
    public void subset(DownloadRequest request, Object onDone, Object onError) {
        DownloadManager manager = (DownloadManager) DownloadManagerHolder.instance.manager;
        // Looking up by request id first keeps a repeated request from queuing the same download
        // twice.
        if (manager.getDownload(request.id) == null) {
            manager.enqueue(request.toDownloadInfo());
        }
    }
}
