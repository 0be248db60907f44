package com.welsavex.base;

/** Runs each task of a batch (on the scheduler's executor) and marks the batch enqueued. */
public final class WorkRequestAction implements Runnable {
    public final WorkBatch batch;

    public WorkRequestAction(WorkBatch batch) {
        this.batch = batch;
    }

    @Override
    public void run() {
        // Set before the tasks run, so it already reads true while they execute.
        batch.enqueued = true;
        for (Object request : batch.requests) {
            Runnable work = ((WorkTask) request).work;
            // Tasks without a runnable are skipped.
            if (work != null) {
                // A task that throws stops the rest of the batch.
                work.run();
            }
        }
    }
}
