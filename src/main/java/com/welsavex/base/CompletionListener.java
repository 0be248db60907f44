package com.welsavex.base;

/** Told when a named job completes, and whether it was rescheduled. */
public interface CompletionListener {
    /**
     * name identifies the finished job, so one listener can serve several jobs.
     */
    void onComplete(String name, boolean rescheduled);
}
