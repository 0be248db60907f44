/*
 * Adapts a FutureBuilder's state to the Future interface: every Future method forwards to the
 * handle captured at construction, and addListener runs a Runnable on an executor once that handle
 * completes.
 */
package com.welsavex.base;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** A future completed through its FutureBuilder. */
public final class ResultFuture implements Future<Object> {
    public final FutureBuilder builder;
    /**
     * Taken from builder.state once in the constructor, so a later change to that field is not
     * seen here.
     */
    public final FutureState handle;

    public ResultFuture(FutureBuilder builder) {
        this.builder = builder;
        this.handle = builder.state;
    }

    public void addListener(Runnable listener, Executor executor) {
        // The listener runs on the given executor whether the handle finished with a value or an
        // error; both are ignored.
        handle.whenCompleteAsync((value, error) -> listener.run(), executor);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return handle.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return handle.isCancelled();
    }

    @Override
    public boolean isDone() {
        return handle.isDone();
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return handle.get();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return handle.get(timeout, unit);
    }

    @Override
    public String toString() {
        return "ResultFuture[tag=" + builder.type + ", done=" + isDone() + "]";
    }
}
