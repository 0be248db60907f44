package com.welsavex.base;

import java.util.concurrent.ExecutionException;

/**
 * The input's value, or, when it failed with exceptionType, what the fallback gives: the value of a
 * {@link Function}, or the future of an {@link AsyncFunction}.
 */
public final class FutureFallbackFunction extends FutureBase implements Runnable {
    public final ListenableFuture input;
    public final Class exceptionType;
    public final Object fallback;

    public FutureFallbackFunction(ListenableFuture input, Class exceptionType, AsyncFunction fallback) {
        this.input = input;
        this.exceptionType = exceptionType;
        this.fallback = fallback;
    }

    public FutureFallbackFunction(ListenableFuture input, Class exceptionType, Function fallback) {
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
            if (!(fallback instanceof AsyncFunction)) {
                set(((Function) fallback).apply(failure));
                return;
            }
            ListenableFuture next = ((AsyncFunction) fallback).apply(failure);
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
