package com.welsavex.base;

/** Told when a task completes. */
public interface TaskListener {
    /**
     * Receives the task once it has finished. Check isSuccessful before reading its result.
     */
    void dispatch(TaskResult task);
}
