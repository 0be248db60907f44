/*
 * Builds a bounded thread pool of daemon threads sized from the CPU count.
 */
package com.welsavex.base;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Creates the cached background pools used by ThreadPools. */
public final class PoolFactory {
    private PoolFactory() {
    }

    public static ExecutorService createPool() {
        int cores = Runtime.getRuntime().availableProcessors();
        // With 4 cores this gives 5 core threads, 9 at most and 128 queued tasks; extra threads
        // start only once the queue is full, and a task beyond 9 running plus 128 queued is
        // rejected.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(cores + 1, 2 * cores + 1, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(128), runnable -> {
                    Thread thread = new Thread(runnable, "pool-cpu");
                    thread.setDaemon(true);
                    thread.setPriority(Thread.NORM_PRIORITY);
                    return thread;
                });
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
