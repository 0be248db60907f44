/*
 * Runs a wrapped task in one of two ways chosen by an integer mode.
 */
package com.welsavex.base;

import android.os.Process;

/**
 * 封装Executor的任务的执行逻辑。
 */
public final class PriorityRunnable implements Runnable {
    public final int priority;
    public final Runnable task;

    /**
     * 使用任务和执行方式创建{@link PriorityRunnable}对象。
     *
     * @param priority 为0时以后台线程优先级执行任务，否则捕获并记录任务的异常
     * @param task     任务
     */
    public PriorityRunnable(Runnable task, int priority) {
        this.priority = priority;
        this.task = task;
    }

    @Override
    public final void run() {
        // With 0, the current thread is lowered to background priority and stays there after the
        // task, and exceptions propagate. Any other value leaves the priority alone and logs
        // Exceptions, but Errors still escape.
        switch (priority) {
            case 0:
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                task.run();
                break;
            default:
                try {
                    task.run();
                } catch (Exception e) {
                    Logger.error("Executor", "Background execution failure.", e);
                }
        }
    }
}
