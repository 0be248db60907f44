package com.welsavex.base;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

/** A Maybe that emits the source's value only when the predicate accepts it, else completes empty. */
public final class FallbackSource extends Maybe<Object> {

    public final SingleSource<?> source;
    public final SwitchTask predicate;

    public FallbackSource(SingleSource<?> source, SwitchTask predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super Object> observer) {
        Single.wrap(source).map(value -> (Object) value).filter(predicate::test).subscribe(observer);
    }
}
