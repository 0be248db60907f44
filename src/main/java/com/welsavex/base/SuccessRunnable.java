package com.welsavex.base;

/** Hands a successful task's result to the dispatcher's listener. */
public final class SuccessRunnable implements Runnable {
    public final TaskDispatcher dispatcher;
    public final TaskResult task;

    public SuccessRunnable(TaskDispatcher dispatcher, TaskResult task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public void run() {
        Object listener = dispatcher.listener;
        if (listener instanceof TaskResult) {
            ((TaskResult) listener).setResult(task.result);
        } else if (listener instanceof ValueConsumer) {
            ((ValueConsumer) listener).accept(task.result);
        }
    }
}
