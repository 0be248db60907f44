package com.welsavex.base;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/** A subscriber of an ItemSource: it is attached to a disposable, then gets values and the end. */
public final class ItemObserver {
    public final Observer<? super Object> downstream;

    public ItemObserver(Observer<? super Object> downstream) {
        this.downstream = downstream;
    }

    /**
     * Call this first: the Observer contract needs onSubscribe before any value or end.
     */
    public void attach(Disposable disposable) {
        downstream.onSubscribe(disposable);
    }

    public void onNext(Object value) {
        downstream.onNext(value);
    }

    /**
     * After onError or onComplete, nothing more may be sent.
     */
    public void onError(Throwable error) {
        downstream.onError(error);
    }

    public void onComplete() {
        downstream.onComplete();
    }
}
