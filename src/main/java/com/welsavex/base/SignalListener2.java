package com.welsavex.base;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Runnable run when a future or task is done. Kind 0 (future, 0, callback): hands the finished
 * future's value or failure to a {@link Callback}. Kind 26 (26, dispatcher, task, flag): passes a
 * finished TaskResult's result or exception on to the dispatcher's TaskResult listener.
 */
public final class SignalListener2 implements Runnable {
    /** Told the outcome of a future. */
    public interface Callback {
        void onSuccess(Object value);

        void onFailure(Throwable error);
    }

    public final int kind;
    public final Object source;
    public final Object target;

    /** Kind 0: report the done future to the callback. */
    public SignalListener2(Object future, int kind, Object callback) {
        this.kind = kind;
        this.source = future;
        this.target = callback;
    }

    /** Kind 26: pass the done task on through the dispatcher. */
    public SignalListener2(int kind, Object dispatcher, Object task, boolean unused) {
        this.kind = kind;
        this.source = task;
        this.target = dispatcher;
    }

    @Override
    public void run() {
        // For kind 26, a failed task passes on its exception and any other task passes on its
        // result. Every kind other than 26 is handled as kind 0.
        if (kind == 26) {
            TaskResult task = (TaskResult) source;
            // The dispatcher's listener must be a TaskResult, or this cast throws.
            TaskResult next = (TaskResult) ((TaskDispatcher) target).listener;
            if (task.exception != null) {
                next.setException(task.exception);
            } else {
                next.setResult(task.result);
            }
            return;
        }
        Callback callback = (Callback) target;
        Object value;
        try {
            value = getDone((Future<?>) source);
        } catch (ExecutionException e) {
            // This unwraps the ExecutionException so the callback sees the task's own failure.
            callback.onFailure(e.getCause() != null ? e.getCause() : e);
            return;
        } catch (RuntimeException | Error e) {
            callback.onFailure(e);
            return;
        }
        callback.onSuccess(value);
    }

    private static Object getDone(Future<?> future) throws ExecutionException {
        // Only finished futures are expected here. A pending one is reported as a failure rather
        // than waited on.
        if (!future.isDone()) {
            throw new IllegalStateException("Future was expected to be done: " + future);
        }
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                } catch (CancellationException e) {
                    throw e;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
