package com.welsavex.base;

import java.util.concurrent.Executor;

/** Runs one task, either on the calling thread or handed over to its executor. */
public class TaskRunner {
    public final Executor executor;
    private final Runnable task;

    public TaskRunner(Executor executor, Runnable task) {
        this.executor = executor;
        this.task = task;
    }

    /** Runs the task on the current thread. */
    public void runTask() {
        // Runs synchronously, so any exception reaches the caller.
        task.run();
    }

    /** Schedules the task on the executor (TaskRunnable mode 1 hands it on as mode 2). */
    public void schedule() {
        // Returns at once. The task runs whenever the executor gets to the wrapper.
        executor.execute(new TaskRunnable(this, 1));
    }
}
