package com.welsavex.base;

import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.MaybeSource;

/** The scheduled part of subscribe-on (kind 15): subscribes the observer to the source when run. */
public final class PostedCleanup implements Runnable {

    public final MaybeObserver<Object> observer;
    public final int kind;
    public final MaybeSource<Object> source;

    public PostedCleanup(MaybeObserver<Object> observer, int kind, MaybeSource<Object> source) {
        this.observer = observer;
        this.kind = kind;
        this.source = source;
    }

    @Override
    public void run() {
        // Subscribing happens on whatever thread runs this Runnable, which is the point of
        // scheduling it.
        source.subscribe(observer);
    }
}
