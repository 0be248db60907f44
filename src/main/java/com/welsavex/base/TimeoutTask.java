package com.welsavex.base;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

/**
 * Runs when the delegate completes or the timer fires: passes on the delegate's result, or fails
 * the future with a TimeoutException (and cancels the delegate) when it is not done yet.
 */
public final class TimeoutTask implements Runnable {
    public TimeoutFuture future;

    @Override
    public void run() {
        TimeoutFuture target = future;
        // A null future means this task already ran.
        if (target == null) {
            return;
        }
        ListenableFuture delegate = target.delegate;
        // afterDone clears delegate, so a completed future makes a late run do nothing.
        if (delegate == null) {
            return;
        }
        // Cleared before setting, so a second run returns at once and the result is set only once.
        future = null;
        if (delegate.isDone()) {
            try {
                target.set(AtomicReferenceUtils.getUninterruptibly(delegate));
            } catch (ExecutionException e) {
                target.setException(e.getCause());
            } catch (CancellationException e) {
                target.cancel(false);
            }
            return;
        }
        // Timeout: the future fails first, then the unfinished delegate is interrupted.
        target.setException(new TimeoutException("Timed out: " + delegate));
        delegate.cancel(true);
    }
}
