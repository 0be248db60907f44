package com.welsavex.base;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * RxJava 2 single observer of the legacy editor with overridable a(...) callbacks: a(Disposable)
 * on subscribe, a(Object) on success, a(Throwable) on error (logged).
 */
public class SimpleSingleObserver implements SingleObserver<Object> {
    @Override
    public final void onSubscribe(Disposable d) {
        a(d);
    }

    @Override
    public final void onSuccess(Object value) {
        a(value);
    }

    @Override
    public final void onError(Throwable e) {
        a(e);
    }

    public void a(Disposable d) {
    }

    public void a(Object value) {
    }

    public void a(Throwable e) {
        android.util.Log.w("SimpleSingleObserver", "single failed", e);
    }
}
