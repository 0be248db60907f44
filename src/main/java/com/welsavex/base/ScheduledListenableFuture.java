/*
 * Joins a listenable future and a scheduled future into one object. Results, listeners, completion
 * and cancellation state come from delegate, while delay and ordering come from scheduledDelegate,
 * so the two are expected to describe the same scheduled work.
 */
package com.welsavex.base;

import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ScheduledListenableFuture extends AppUtils implements ScheduledFuture, ListenableFuture, Future {

    public final ScheduledFuture scheduledDelegate;

    public final ListenableFutureDelegate delegate;

    public ScheduledListenableFuture(ListenableFutureDelegate delegate, ScheduledFuture scheduledDelegate) {
        super(16);
        this.delegate = delegate;
        this.scheduledDelegate = scheduledDelegate;
    }

    @Override
    public final void addListener(Runnable listener, Executor executor) {
        delegate.addListener(listener, executor);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // The scheduled future is cancelled only when cancelling delegate succeeds. If delegate
        // had already finished or been cancelled, the scheduled future is left alone.
        boolean cancel = delegate.cancel(mayInterruptIfRunning);
        if (cancel) {
            this.scheduledDelegate.cancel(mayInterruptIfRunning);
        }
        return cancel;
    }

    @Override
    public final int compareTo(Object obj) {
        // Ordering against other Delayed objects uses the scheduled future's delay.
        return this.scheduledDelegate.compareTo((Delayed) obj);
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        return this.delegate.get();
    }

    @Override
    public final Object get(long j, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.get(j, timeUnit);
    }

    @Override
    public final long getDelay(TimeUnit timeUnit) {
        return this.scheduledDelegate.getDelay(timeUnit);
    }

    @Override
    public final boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    /**
     * Returns the listenable delegate, not the scheduled one.
     */
    @Override
    public final Object delegate() {
        return this.delegate;
    }

}
