package com.welsavex.base;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Runs submitted tasks one after another on a backing executor. */
public final class SerialExecutor implements Executor {
    private final Executor backing;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private Runnable active;

    public SerialExecutor(Executor backing) {
        this.backing = backing;
    }

    @Override
    public synchronized void execute(Runnable command) {
        // The command is wrapped before it is queued. Another task starts only when scheduleNext
        // runs again.
        tasks.add(new DownloadStarter(this, 0, command));
        // A new task starts at once only when none is active; otherwise it waits in the queue.
        if (active == null) {
            scheduleNext();
        }
    }

    /** Starts the next queued task, if any. */
    public synchronized void scheduleNext() {
        // On an empty queue poll gives null, which leaves active null so the next execute starts
        // immediately.
        active = tasks.poll();
        if (active != null) {
            backing.execute(active);
        }
    }
}
