package com.welsavex.base;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/** A Future that runs listeners on an executor once it is done. */
public interface ListenableFuture extends Future {
    /**
     * The executor decides which thread the listener runs on.
     */
    void addListener(Runnable listener, Executor executor);
}
