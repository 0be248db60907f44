package com.welsavex.base;

import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/** The observe-on observer: re-delivers each signal to its downstream on the given scheduler. */
public final class SubscribeOnSource extends AtomicReference<Disposable> implements MaybeObserver<Object>, Disposable, Runnable {

    public final MaybeObserver<Object> downstream;
    public final Scheduler scheduler;
    private Object value;
    private Throwable error;

    public SubscribeOnSource(MaybeObserver<Object> downstream, Scheduler scheduler) {
        this.downstream = downstream;
        this.scheduler = scheduler;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (DisposableHelper.setOnce(this, d)) {
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onSuccess(Object value) {
        this.value = value;
        DisposableHelper.replace(this, scheduler.scheduleDirect(this));
    }

    @Override
    public void onError(Throwable e) {
        this.error = e;
        DisposableHelper.replace(this, scheduler.scheduleDirect(this));
    }

    @Override
    public void onComplete() {
        DisposableHelper.replace(this, scheduler.scheduleDirect(this));
    }

    @Override
    public void run() {
        Throwable e = error;
        if (e != null) {
            error = null;
            downstream.onError(e);
            return;
        }
        Object v = value;
        if (v != null) {
            value = null;
            downstream.onSuccess(v);
        } else {
            downstream.onComplete();
        }
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }
}
