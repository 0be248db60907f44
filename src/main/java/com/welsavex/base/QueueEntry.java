package com.welsavex.base;

import java.util.concurrent.Executor;

/** A listener registered on a future: the task, its executor and the next entry. */
public final class QueueEntry {
    /**
     * Shared marker with no task or executor; compare it by identity and never run its null task.
     */
    public static final QueueEntry TOMBSTONE = new QueueEntry(null, null);

    public final Runnable task;
    public final Executor executor;
    public QueueEntry next;

    public QueueEntry(Runnable task, Executor executor) {
        this.task = task;
        this.executor = executor;
    }
}
