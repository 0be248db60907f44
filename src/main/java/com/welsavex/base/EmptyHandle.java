package com.welsavex.base;

import io.reactivex.rxjava3.disposables.Disposable;

/** Completes a subscriber at once, without values. */
public final class EmptyHandle {
    private EmptyHandle() {
    }

    public static void complete(ItemObserver observer) {
        // The observer gets an already disposed handle before it completes.
        observer.attach(Disposable.disposed());
        observer.onComplete();
    }
}
