package com.welsavex.base;

/** Sample queues of a media source: refreshed on demand, with a retry flag and a change callback. */
public class SampleQueues {
    public volatile boolean retryPending;
    public volatile boolean released;
    public SampleQueuesCallback callback;
    public int refreshCount;

    /** Re-reads the queues' state (counts the refreshes). */
    public void refresh() {
        refreshCount++;
        // A refresh clears any pending retry.
        retryPending = false;
    }

    public void release() {
        // Volatile, so other threads see the release.
        released = true;
    }
}
