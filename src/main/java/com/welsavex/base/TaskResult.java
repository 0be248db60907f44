/*
 * Keeps an asynchronous task's outcome behind one lock. setResult and setException each mark the
 * task complete, and isSuccessful also needs no cancellation and no exception.
 */
package com.welsavex.base;

/** The outcome of an asynchronous task: a result, an exception or cancellation. */
public class TaskResult {
    public final Object lock = new Object();
    public boolean complete;
    public boolean canceled;
    public Object result;
    public Exception exception;

    /**
     * Only a stored exception counts as failure; a task that is cancelled but has no exception is
     * not failed.
     */
    public boolean isFailed() {
        synchronized (lock) {
            return exception != null;
        }
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && !canceled && exception == null;
        }
    }

    public void setResult(Object value) {
        synchronized (lock) {
            result = value;
            complete = true;
        }
    }

    public void setException(Exception error) {
        synchronized (lock) {
            exception = error;
            complete = true;
        }
    }
}
