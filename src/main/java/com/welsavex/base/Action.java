package com.welsavex.base;

/** A piece of work run on request (an RxJava Action, so it can back Completable.fromAction). */
public interface Action extends io.reactivex.rxjava3.functions.Action {
    /**
     * Drops the checked exception from RxJava's run(), so callers need no try.
     */
    @Override
    void run();
}
