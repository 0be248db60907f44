package com.welsavex.base;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/**
 * The input future's value passed through a {@link Function} (its result is the value) or an
 * {@link AsyncFunction} (its future gives the value), once the input is done.
 */
public final class TransformWithFuture extends FutureBase implements Runnable {
    public final ListenableFuture input;
    public final Object function;

    public TransformWithFuture(ListenableFuture input, AsyncFunction function) {
        this.input = input;
        this.function = function;
    }

    public TransformWithFuture(ListenableFuture input, Function function) {
        this.input = input;
        this.function = function;
    }

    @Override
    public void run() {
        // A failed input is unwrapped and passed on, a cancelled input cancels this future, and
        // anything the function throws fails it.
        try {
            // A plain Function's return value becomes the result directly.
            if (!(function instanceof AsyncFunction)) {
                set(((Function) function).apply(AtomicReferenceUtils.getUninterruptibly(input)));
                return;
            }
            ListenableFuture next = ((AsyncFunction) function).apply(AtomicReferenceUtils.getUninterruptibly(input));
            // A null from the AsyncFunction fails this future with a NullPointerException rather
            // than passing null to setFuture.
            if (next == null) {
                setException(new NullPointerException("AsyncFunction.apply returned null"));
            } else {
                setFuture(next);
            }
        } catch (ExecutionException e) {
            setException(e.getCause());
        } catch (CancellationException e) {
            cancel(false);
        } catch (Throwable e) {
            setException(e);
        }
    }
}
