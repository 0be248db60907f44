package com.welsavex.base;

/** Turns a value into the future of another value. */
public interface AsyncFunction {
    ListenableFuture apply(Object input) throws Exception;
}
