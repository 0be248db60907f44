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
}
