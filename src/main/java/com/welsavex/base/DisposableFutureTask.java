/*
 * Wraps a Runnable as a Callable whose inherited atomic reference holds either a Future or one of
 * two sentinel tasks. call runs the Runnable on the calling thread, records that thread in runner
 * and then marks the reference FINISHED. dispose swaps in DISPOSED and cancels whatever Future it
 * replaced.
 */
package com.welsavex.base;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

public final class DisposableFutureTask extends AtomicReference implements Callable, Disposable {
    /**
     * The sentinels are compared only by identity; they wrap an empty runnable and are never run
     * here.
     */
    public static final FutureTask FINISHED;
    public static final FutureTask DISPOSED;

    public final Runnable runnable;
    public final boolean interruptOnDispose;
    public Thread runner;

    static {
        FINISHED = new FutureTask(ColorResolver.EMPTY_RUNNABLE, null);
        DISPOSED = new FutureTask(ColorResolver.EMPTY_RUNNABLE, null);
    }

    public DisposableFutureTask(Runnable runnable) {
        this.runnable = runnable;
        this.interruptOnDispose = true;
    }

    /**
     * Runs the task and marks it as finished afterwards; failures are reported and rethrown.
     *
     * @return always {@code null}
     */
    @Override
    public Object call() {
        try {
            FutureTask finished = FINISHED;
            try {
                runner = Thread.currentThread();
                runnable.run();
            } finally {
                // Done in finally, so the reference reads FINISHED even when the Runnable threw.
                lazySet(finished);
                runner = null;
            }
            return null;
        } catch (Throwable e) {
            GlobalCallbacks.onError(e);
            throw e;
        }
    }

    @Override
    public void dispose() {
        Future future = (Future) get();
        // Only a real Future is cancelled. If the reference is still null, the swap to DISPOSED
        // still happens but nothing is cancelled.
        if (future != FINISHED && future != DISPOSED && compareAndSet(future, DISPOSED) && future != null) {
            // A task disposing itself from inside its own run is cancelled without interrupting
            // its own thread.
            if (runner == Thread.currentThread()) {
                future.cancel(false);
            } else {
                future.cancel(interruptOnDispose);
            }
        }
    }

    @Override
    public String toString() {
        Future future = (Future) get();
        String state;
        if (future == FINISHED) {
            state = "Finished";
        } else if (future == DISPOSED) {
            state = "Disposed";
        } else if (runner != null) {
            state = "Running on " + runner;
        } else {
            state = "Waiting";
        }
        String simpleName = DisposableFutureTask.class.getSimpleName();
        return simpleName + "[" + state + "]";
    }
}
