package com.welsavex.base;

import java.util.concurrent.ExecutionException;

/** The input's value, or, when it failed with exceptionType, the future the fallback gives. */
public final class FutureFallbackFunction extends FutureBase implements Runnable {
    public final ListenableFuture input;
    public final Class exceptionType;
    public final AsyncFunction fallback;

    public FutureFallbackFunction(ListenableFuture input, Class exceptionType, AsyncFunction fallback) {
        this.input = input;
        this.exceptionType = exceptionType;
        this.fallback = fallback;
    }

    @Override
    public void run() {
        Throwable failure;
        try {
            set(AtomicReferenceUtils.getUninterruptibly(input));
            return;
        } catch (ExecutionException e) {
            failure = e.getCause();
        } catch (Throwable e) {
            failure = e;
        }
        if (failure == null || !exceptionType.isInstance(failure)) {
            setException(failure);
            return;
        }
        try {
            ListenableFuture next = fallback.apply(failure);
            if (next == null) {
                setException(new NullPointerException("AsyncFunction.apply returned null"));
            } else {
                setFuture(next);
            }
        } catch (Throwable e) {
            setException(e);
        }
    }
}
