/*
 * Passes a finished TaskResult to a listener by scheduling a runnable on the executor, with mode
 * picking the runnable. Modes 0 and 1 come from the first constructor, mode 2 from a
 * CompletionListener, and mode 3 from a FailureListener, where only failures are forwarded.
 */
package com.welsavex.base;

import java.util.concurrent.Executor;

public final class TaskDispatcher implements TaskListener, FailureListener {
    public final int mode;
    public final Executor executor;
    public final Object lock;
    public final Object listener;

    public TaskDispatcher(Executor executor, Converter converter, TaskResult listener, int mode) {
        this.mode = mode;
        this.executor = executor;
        // In this form lock holds the Converter, while the other constructors use a private
        // Object.
        this.lock = converter;
        this.listener = listener;
    }
    public TaskDispatcher(Executor executor, CompletionListener listener) {
        this.mode = 2;
        this.lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }
    public TaskDispatcher(Executor executor, FailureListener listener) {
        this.mode = 3;
        this.lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void dispatch(TaskResult task) {
        switch (mode) {
            case 0:
                executor.execute(new SignalListener2(26, this, task, false));
                return;
            case 1:
                executor.execute(new SwitchRunnable(16, this, task, false));
                return;
            case 2:
                // Entering and leaving the lock waits for any thread that currently holds it
                // before the runnable is queued.
                synchronized (lock) {

                }
                executor.execute(new SwitchRunnable(29, this, task, false));
                return;
            default:
                // Successful and cancelled tasks are dropped, so only failures are passed on.
                if (!task.isFailed() || task.canceled) {
                    return;
                }
                synchronized (lock) {

                }
                executor.execute(new FailureRunnable(this, task));
                return;
        }
    }

    /** Runs the runnable on this dispatcher's executor. */
    public final void post(Runnable runnable) {
        executor.execute(runnable);
    }

    @Override
    public void onFailure(Exception exception) {
        ((TaskResult) listener).setException(exception);
    }
}
