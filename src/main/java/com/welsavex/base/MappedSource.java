/*
 * Subscribes each observer to source through doOnSuccess, so onSuccess sees every value before the
 * observer does.
 */
package com.welsavex.base;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Consumer;

/** An RxJava 3 Single over another that hands each success value to a Consumer first (kind 0, Single.doOnSuccess). */
public final class MappedSource extends Single<Object> {
    public final SingleSource<?> source;
    public final Consumer<Object> onSuccess;
    public final int kind;

    @SuppressWarnings("unchecked")
    public MappedSource(SingleSource<?> source, Object onSuccess, int kind) {
        this.source = source;
        // Unchecked cast: an argument that is not a Consumer fails here, at construction.
        this.onSuccess = (Consumer<Object>) onSuccess;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void subscribeActual(SingleObserver<? super Object> observer) {
        // If onSuccess throws, doOnSuccess turns the value into an error for the observer.
        Single.wrap((SingleSource<Object>) source).doOnSuccess(onSuccess).subscribe(observer);
    }
}
