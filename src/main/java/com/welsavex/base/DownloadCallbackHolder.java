package com.welsavex.base;

/**
 * Forwards download events to its owner: kind 0 serves the font manager, whose downloads report
 * a wait for a network through here; the owner is told only when it is a DownloadListener.
 */
public class DownloadCallbackHolder {
    public final int kind;
    public final Object target;

    public DownloadCallbackHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** A download waits because no allowed network is available. */
    public void onWaitingNetwork(DownloadItem item) {
        // Any other target ignores the event silently, whatever the kind.
        if (target instanceof DownloadListener) {
            ((DownloadListener) target).onWaitingNetwork(item);
        }
    }
}
