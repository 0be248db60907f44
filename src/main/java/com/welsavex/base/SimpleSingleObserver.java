package com.welsavex.base;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * RxJava 2 single observer of the legacy editor whose callbacks do nothing, except that an error
 * is logged.
 */
public class SimpleSingleObserver implements SingleObserver<Object> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(Object value) {
    }

    @Override
    public void onError(Throwable e) {
        // The error is only logged, not rethrown, so a failed single ends quietly apart from the
        // log.
        android.util.Log.w("SimpleSingleObserver", "single failed", e);
    }
}
