package com.welsavex.base;

/** A source chained after another: kind 0 runs the consumer on each value before passing it on. */
public final class ChainedSource extends RxSingle {

    public final int kind;

    public ChainedSource(RxSingle source, AppCallbacks consumer, int kind) {
        // The consumer runs on each successful value before it reaches downstream subscribers.
        super(source.single.doOnSuccess(consumer::accept));
        this.kind = kind;
    }
}
