package com.welsavex.base;

/** Starts asynchronous work and returns the future of its result. */
public interface AsyncCallable {
    ListenableFuture call() throws Exception;
}
