package com.welsavex.base;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

/** Reschedules the upload of every transport context that still has events. */
public class EventsCleanupTask {
    public final Object logDatabase;
    public final WorkScheduler dispatcher;

    public EventsCleanupTask(LogDatabase logDatabase, WorkScheduler dispatcher) {
        this.logDatabase = logDatabase;
        this.dispatcher = dispatcher;
    }
}
