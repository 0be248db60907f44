package com.welsavex.base;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class TaskQueue {
    public final Object lock;
    public final Executor executor;
    public final ArrayList pending;
    public boolean running;

    /**
     * Starts with an empty pending list and running set to false.
     */
    public TaskQueue(Executor executor, CompletionListener complete) {
        this.executor = executor;
        this.lock = new Object();
        this.pending = new ArrayList();
    }

    /** A queue whose tasks run one at a time on its own background thread; kind tells the users apart. */
    public TaskQueue(int kind) {
        this(java.util.concurrent.Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "TaskQueue-" + kind);
            thread.setDaemon(true);
            return thread;
        }), null);
    }

    /** Runs the task on this queue's executor, after the tasks posted before it. */
    public void post(Runnable task) {
        synchronized (lock) {
            pending.add(task);
        }
        executor.execute(() -> {
            synchronized (lock) {
                pending.remove(task);
                running = true;
            }
            try {
                task.run();
            } finally {
                synchronized (lock) {
                    running = false;
                }
            }
        });
    }
}
