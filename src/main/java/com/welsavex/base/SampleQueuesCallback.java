package com.welsavex.base;

/** Told when sample queues change. */
public interface SampleQueuesCallback {
    /**
     * Receives the queues that changed.
     */
    void onUpdate(SampleQueues queues);
}
