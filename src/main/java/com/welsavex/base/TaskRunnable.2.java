package com.welsavex.base;

public final class TaskRunnable implements Runnable {
    public final int mode;
    public final TaskRunner runner;

    public TaskRunnable(TaskRunner runner, int mode) {
        this.mode = mode;
        this.runner = runner;
    }

    @Override
    public final void run() {
        // Modes 0 and 2 run the task on the current thread; mode 1 only reschedules.
        switch (this.mode) {
            case 0 -> this.runner.runTask();
            case 1 -> {
                // Hands the work over to the runner's executor as mode 2.
                TaskRunner runner = this.runner;
                // Mode 2 is used so the resubmitted runnable runs the task instead of resubmitting
                // again.
                TaskRunnable runnable = new TaskRunnable(runner, 2);
                runner.executor.execute(runnable);
            }
            default -> this.runner.runTask();
        }
    }
}
