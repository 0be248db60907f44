package com.welsavex.base;

import io.reactivex.rxjava3.core.Single;

import java.util.concurrent.Callable;

/** Kind 2: a single whose value is the callable's result, computed on subscription. */
public final class CallableSingle extends RxSingle {

    public final int kind;

    public CallableSingle(int kind, Callable<Object> callable) {
        // fromCallable runs the callable anew for every subscriber.
        super(Single.fromCallable(callable));
        this.kind = kind;
    }
}
