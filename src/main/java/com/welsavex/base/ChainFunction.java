package com.welsavex.base;

import java.util.concurrent.ExecutionException;

/** The input's value, or, when it failed with exceptionType, the value the fallback gives. */
public final class ChainFunction extends FutureBase implements Runnable {
    public final ListenableFuture input;
    public final Class exceptionType;
    public final Function fallback;

    public ChainFunction(ListenableFuture input, Class exceptionType, Function fallback) {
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
            set(fallback.apply(failure));
        } catch (Throwable e) {
            setException(e);
        }
    }
}
