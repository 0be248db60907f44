package com.welsavex.base;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Function;

import java.util.concurrent.TimeUnit;

/** A thin holder of an RxJava 3 Single with the few operators the launcher chains. */
public class RxSingle implements SingleSource<Object> {

    public final Single<Object> single;

    public RxSingle(Single<?> single) {
        // Mapping to Object lets a Single of any type fit this one field.
        this.single = Single.wrap(single).map(value -> (Object) value);
    }

    /** Emits 0 after the delay, on the scheduler. */
    public static RxSingle timer(long delay, TimeUnit unit, Scheduler scheduler) {
        // Single.timer emits 0L (a Long).
        return new RxSingle(Single.timer(delay, unit, scheduler));
    }

    /** Subscribes upstream on the scheduler. */
    public final RxSingle subscribeOn(Scheduler scheduler) {
        return new RxSingle(single.subscribeOn(scheduler));
    }

    /** Delivers on the scheduler. */
    public final RxSingle observeOn(Scheduler scheduler) {
        return new RxSingle(single.observeOn(scheduler));
    }

    /** Maps the value. */
    public final RxSingle map(Function<Object, Object> mapper) {
        return new RxSingle(single.map(mapper));
    }

    /** Maps the value to another source and emits that source's value. */
    public final RxSingle flatMap(Function<Object, Object> mapper) {
        // The mapper must return a SingleSource; otherwise the cast fails and the error reaches
        // onError.
        return new RxSingle(single.flatMap(value -> Single.wrap((SingleSource<?>) mapper.apply(value)).map(v -> (Object) v)));
    }

    /** Subscribes the observer (the name the inlined subscribe calls use). */
    public final void subscribeActual(SingleObserver<Object> observer) {
        // Same effect as subscribe.
        single.subscribe(observer);
    }

    @Override
    public final void subscribe(SingleObserver<? super Object> observer) {
        single.subscribe(observer);
    }
}
