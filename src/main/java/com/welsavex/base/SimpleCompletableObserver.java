package com.welsavex.base;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/** RxJava 2 completable observer whose callbacks do nothing, except that an error is logged. */
public class SimpleCompletableObserver implements CompletableObserver {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        // The error is only logged, not rethrown, so a failed completable stops silently apart
        // from the log.
        android.util.Log.w("SimpleCompletableObs", "completable failed", e);
    }
}
