package com.welsavex.base;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/** RxJava 2 completable observer with an overridable a() on completion; errors are logged. */
public class SimpleCompletableObserver implements CompletableObserver {
    @Override
    public final void onSubscribe(Disposable d) {
        a(d);
    }

    @Override
    public final void onComplete() {
        a();
    }

    @Override
    public final void onError(Throwable e) {
        a(e);
    }

    public void a(Disposable d) {
    }

    public void a() {
    }

    public void a(Throwable e) {
        android.util.Log.w("SimpleCompletableObs", "completable failed", e);
    }
}
