package com.welsavex.base;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/** The input future's value passed through a Function, once the input is done. */
public final class TransformFutureAsync extends FutureBase implements Runnable {
    public final ListenableFuture input;
    public final Function function;

    public TransformFutureAsync(ListenableFuture input, Function function) {
        this.input = input;
        this.function = function;
    }

    @Override
    public void run() {
        try {
            set(function.apply(AtomicReferenceUtils.getUninterruptibly(input)));
        } catch (ExecutionException e) {
            setException(e.getCause());
        } catch (CancellationException e) {
            cancel(false);
        } catch (Throwable e) {
            setException(e);
        }
    }
}
