package com.welsavex.base;

/** Hands a failed task's exception to the dispatcher's failure listener. */
public final class FailureRunnable implements Runnable {
    public final TaskDispatcher dispatcher;
    public final TaskResult task;

    public FailureRunnable(TaskDispatcher dispatcher, TaskResult task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public void run() {
        Object listener = dispatcher.listener;
        if (listener instanceof FailureListener) {
            ((FailureListener) listener).onFailure(task.exception);
        }
    }
}
