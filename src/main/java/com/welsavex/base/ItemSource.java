package com.welsavex.base;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

/** An RxJava Observable whose subscribers are handed to start as ItemObservers. */
public abstract class ItemSource extends Observable<Object> {
    public abstract void start(ItemObserver observer);

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        // Each subscriber gets its own ItemObserver, and start runs once per subscription.
        start(new ItemObserver(observer));
    }
}
