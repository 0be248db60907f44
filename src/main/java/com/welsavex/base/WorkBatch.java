package com.welsavex.base;

import java.util.ArrayList;
import java.util.List;

/** A set of WorkTasks enqueued together; enqueued turns true once they were handed over. */
public final class WorkBatch {
    public final WorkScheduler scheduler;
    public final List requests;
    public final List<String> ids = new ArrayList<>();
    public boolean enqueued;

    public WorkBatch(WorkScheduler scheduler, List requests) {
        this.scheduler = scheduler;
        this.requests = requests;
        // Every request must be a WorkTask; anything else fails here with ClassCastException.
        for (Object request : requests) {
            ids.add(((WorkTask) request).id.toString());
        }
    }
}
