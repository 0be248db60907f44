package com.welsavex.base;


import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Completable observer for fire-and-forget work: completion is ignored, an error is logged.
 */
public final class ErrorHandler implements CompletableObserver {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        // Errors are only logged; nothing is retried or shown.
        ErrorLogger.log(e, "Background work failed");
    }
}
