package com.welsavex.base;

/** Observes a completable source: its subscription, then completion or an error. */
public interface ResultObserver {
    /**
     * Receives the disposable before any error or completion.
     */
    void onNext(Disposable disposable);

    void onError(Throwable error);

    void onComplete();
}
