package com.welsavex.base;

import java.util.concurrent.Executor;

/** Runs enqueued WorkTasks on its task executor. */
public abstract class WorkScheduler extends MiscUtils2 {
    public Executor taskExecutor;
}
