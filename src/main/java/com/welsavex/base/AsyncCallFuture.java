package com.welsavex.base;

/** A future whose task starts an AsyncCallable when this future is run. */
public final class AsyncCallFuture extends FutureBase implements Runnable {
    public AsyncCallTask task;

    @Override
    public void run() {
        AsyncCallTask current = task;
        if (current != null) {
            current.run();
        }
        task = null;
    }
}
