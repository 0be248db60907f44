package com.welsavex.base;

/** Calls an AsyncCallable and hands its future's result to the owning future. */
public final class AsyncCallTask implements Runnable {
    public final AsyncCallFuture future;
    public final AsyncCallable callable;

    public AsyncCallTask(AsyncCallFuture future, AsyncCallable callable) {
        this.future = future;
        this.callable = callable;
    }

    @Override
    public void run() {
        if (future.isDone()) {
            return;
        }
        try {
            ListenableFuture result = callable.call();
            if (result == null) {
                future.setException(new NullPointerException("AsyncCallable.call returned null"));
            } else {
                future.setFuture(result);
            }
        } catch (Throwable e) {
            future.setException(e);
        }
    }
}
