package com.welsavex.base;

import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The subscribe-on observer: it is subscribed to the source on the worker thread and passes every
 * signal on; {@link #task} holds the scheduled subscription so disposing also cancels it.
 */
public final class SingleDisposable extends AtomicReference<Disposable> implements MaybeObserver<Object>, Disposable {

    public final MaybeObserver<Object> downstream;
    public final DisposableSlot task = new DisposableSlot();

    public SingleDisposable(MaybeObserver<Object> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // A disposable that arrives after dispose is disposed at once. A second upstream
        // disposable is reported as a protocol violation.
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public void onSuccess(Object value) {
        downstream.onSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
        // This also cancels the scheduled subscription, in case the worker has not subscribed yet.
        task.dispose();
    }

    @Override
    public boolean isDisposed() {
        // Only the upstream slot is checked here. The task slot is not.
        return DisposableHelper.isDisposed(get());
    }
}
