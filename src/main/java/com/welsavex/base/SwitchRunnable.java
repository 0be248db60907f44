package com.welsavex.base;

/** Delivers a finished task: kind 16 runs the dispatcher's converter on it into its listener; kind 29 tells the completion listener. */
public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final TaskDispatcher dispatcher;
    public final TaskResult task;
    public final boolean rescheduled;

    public SwitchRunnable(int kind, TaskDispatcher dispatcher, TaskResult task, boolean rescheduled) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.task = task;
        this.rescheduled = rescheduled;
    }

    @Override
    public void run() {
        if (kind == 16) {
            TaskResult target = (TaskResult) dispatcher.listener;
            try {
                target.setResult(((Converter) dispatcher.lock).convert(new ConverterInput(task)));
            } catch (Exception e) {
                target.setException(e);
            }
        } else if (dispatcher.listener instanceof CompletionListener) {
            ((CompletionListener) dispatcher.listener).onComplete(String.valueOf(task.result), rescheduled);
        }
    }
}
