package com.welsavex.base;

import java.util.concurrent.Future;

/** The delegate's result, or a TimeoutException when the timer fires first. */
public final class TimeoutFuture extends FutureBase {
    public ListenableFuture delegate;
    public Future timeoutTask;

    @Override
    protected void afterDone() {
        Future timer = timeoutTask;
        if (timer != null) {
            timer.cancel(false);
        }
        if (isCancelled() && delegate != null) {
            delegate.cancel(true);
        }
        delegate = null;
        timeoutTask = null;
    }
}
