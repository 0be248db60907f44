/*
 * Contract for a task that can be started, cancelled, executed with a priority and listener, and
 * asked for its result and task class.
 */
package com.welsavex.base;

public interface AdTask {
    void cancel();
    TaskResult getResult();
    Class getTaskClass();
    void start();
    void execute(Priority priority, TaskListener listener);
}
