package com.welsavex.base;

import java.util.HashMap;

/** Runs downloads: which are running, how to make a runnable for one, and who hears when one ends. */
public class DownloadPool {
    /**
     * Guards runnables.
     */
    public final Object lock = new Object();
    public final HashMap runnables = new HashMap();
    public final Object wrapper;
    public final Holder configHolder;
    public final Object primaryConfig;
    public final Object fallbackConfig;
    public final DateSelector selector;
    public final Logger2 logger;
    public final Worker worker = new Worker();
    public ListenerHub listenerHub;

    public DownloadPool(Object wrapper, FetchConfig config, Object primaryConfig, Object fallbackConfig,
            DateSelector selector, Logger2 logger) {
        this.wrapper = wrapper;
        this.configHolder = new Holder(config);
        this.primaryConfig = primaryConfig;
        this.fallbackConfig = fallbackConfig;
        this.selector = selector;
        this.logger = logger;
    }

    /** A runnable for the task with the given downloader settings (the task runs itself when it is a Runnable). */
    public DownloadRunnable createRunnable(Object task, Object downloaderConfig) {
        // downloaderConfig is not read. A task that is not a Runnable gets null as the second
        // argument.
        return new DownloadRunnable(task, task instanceof Runnable ? (Runnable) task : null);
    }

    /** Forgets the task once it ended. */
    public void remove(Object task) {
        synchronized (lock) {
            // Drops every entry whose download is this exact task, compared by identity. Values
            // are cast to DownloadRunnable.
            runnables.values().removeIf(runnable -> ((DownloadRunnable) runnable).download == task);
        }
    }

    /** Holds the client config. */
    public static final class Holder {
        public final Object config;

        public Holder(Object config) {
            this.config = config;
        }
    }

    /** Counts finished downloads. */
    public static final class Worker {
        public int finished;

        /**
         * synchronized so that concurrent finishes are all counted.
         */
        public synchronized void finish() {
            finished++;
        }
    }
}
