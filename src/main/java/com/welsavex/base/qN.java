package com.welsavex.base;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;

/** RxJava Single under its shrunk name: wraps a real {@link Single} and offers subscribeOn (z), observeOn (q) and subscribe (x). */
public class qN {
    public Single<Object> single;

    public qN(Single<Object> single) {
        this.single = single;
    }

    /** subscribeOn. */
    public final qN z(Scheduler scheduler) {
        return new qN(single.subscribeOn(scheduler));
    }

    /** observeOn. */
    public final qN q(Scheduler scheduler) {
        return new qN(single.observeOn(scheduler));
    }

    /** subscribe. */
    public void x(SingleObserver observer) {
        single.subscribe(observer);
    }
}
