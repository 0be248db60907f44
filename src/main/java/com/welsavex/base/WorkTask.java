package com.welsavex.base;

import java.util.UUID;

/** A unit of background work to enqueue: its id and the runnable that does it. */
public class WorkTask {
    /**
     * A random id for each instance; WorkBatch keeps it as text.
     */
    public final UUID id = UUID.randomUUID();
    public final Runnable work;

    public WorkTask(Runnable work) {
        this.work = work;
    }
}
