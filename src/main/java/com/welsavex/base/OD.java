package com.welsavex.base;

import io.reactivex.rxjava3.core.Single;

import java.util.concurrent.Callable;

/** RxJava Single.fromCallable under its shrunk name; the kind only told the shrunk variants apart. */
public final class OD extends qN {
    public final int kind;

    public OD(int kind, Callable callable) {
        super(Single.fromCallable(() -> (Object) callable.call()));
        this.kind = kind;
    }
}
