package com.welsavex.base;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** A shared single background thread for short lookups. */
public final class ExecutorHolder {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "ExecutorHolder");
        thread.setDaemon(true);
        return thread;
    });

    private ExecutorHolder() {
    }

    public static Executor getExecutor() {
        return executor;
    }
}
