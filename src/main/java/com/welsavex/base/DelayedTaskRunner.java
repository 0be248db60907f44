/*
 * Periodically drops expired workers from a shared queue. When a time unit is given, the
 * constructor starts a single-thread scheduler that calls run with a fixed delay of one interval,
 * the first call also after one interval. Each pass removes every queued ExpiringWorker whose
 * expiration time has passed, and also removes it from taskHandler.
 */
package com.welsavex.base;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public final class DelayedTaskRunner implements Runnable {

    public final long intervalNanos;
    public final ConcurrentLinkedQueue pendingTasks;
    public final DisposableSet taskHandler;
    public final ThreadFactory threadFactory;
    public final ScheduledExecutorService scheduler;
    public final ScheduledFuture scheduledTask;

    public DelayedTaskRunner(long interval, TimeUnit unit, ThreadFactory factory) {
        // A null unit gives an interval of zero and no scheduler, so scheduler and scheduledTask
        // stay null.
        intervalNanos = unit != null ? unit.toNanos(interval) : 0;
        pendingTasks = new ConcurrentLinkedQueue<>();
        taskHandler = new DisposableSet(0);
        threadFactory = factory;

        ScheduledExecutorService scheduler = null;
        ScheduledFuture scheduledTask = null;
        if (unit != null) {
            scheduler = Executors.newScheduledThreadPool(1, IoThreadPool.EVICTOR_FACTORY);
            scheduledTask = scheduler.scheduleWithFixedDelay(this, intervalNanos, intervalNanos, TimeUnit.NANOSECONDS);
        }
        this.scheduler = scheduler;
        this.scheduledTask = scheduledTask;
    }

    @Override
    public final void run() {
        if (!pendingTasks.isEmpty()) {
            final long now = System.nanoTime();
            final ConcurrentLinkedQueue queue = pendingTasks;
            for (Object o : queue) {
                final ExpiringWorker e = (ExpiringWorker) o;
                if (e.expirationTime <= now) {
                    // Only a successful queue removal leads to removal from taskHandler, so a
                    // worker already taken by another thread is skipped.
                    if (queue.remove(e)) {
                        taskHandler.remove(e);
                    }
                } else {
                    // Stops at the first unexpired worker, so the queue must hold workers in order
                    // of expiration time; any expired worker behind it waits for a later pass.
                    break;
                }
            }
        }
    }
}
