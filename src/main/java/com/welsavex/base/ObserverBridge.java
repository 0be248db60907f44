/*
 * Adapts a downstream Observer (mode 0) or SingleObserver (mode 1) so terminal events and disposal
 * reach the right target. The bridge is itself an AtomicReference and is what setOnce gets in mode
 * 0, with a SerialDisposableRef alongside; mode 1 passes an inner AtomicReference instead.
 */
package com.welsavex.base;

import java.util.concurrent.atomic.AtomicReference;

public final class ObserverBridge extends AtomicReference implements Observer, Disposable, SingleObserver {
    /**
     * Holds the wrapped Observer in mode 0 and a fresh AtomicReference in mode 1.
     */
    public final Object observer;
    /**
     * Holds the wrapped SingleObserver in mode 1 and a SerialDisposableRef in mode 0.
     */
    public final Object singleObserver;
    public final int mode;

    public ObserverBridge(SingleObserver s) {
        super();
        this.mode = 1;
        this.singleObserver = s;
        this.observer = new AtomicReference();
    }

    public ObserverBridge(Observer observer) {
        super();
        this.mode = 0;
        this.observer = observer;
        this.singleObserver = new SerialDisposableRef();
    }

    @Override // com.welsavex.base.Observer
    public final void onComplete() {
        switch (this.mode) {
            case 0:
                ((Observer) this.observer).onComplete();
                return;
            default:
                ((SingleObserver) this.singleObserver).onComplete();
                return;
        }
    }

    @Override // com.welsavex.base.Observer
    public final void onSubscribe(Disposable d) {
        switch (this.mode) {
            case 0:
                DisposableUtils.setOnce(this, d);
                return;
            default:
                DisposableUtils.setOnce((AtomicReference) this.observer, d);
                return;
        }
    }

    @Override // com.welsavex.base.Disposable
    public final void dispose() {
        switch (this.mode) {
            case 0:
                // Mode 0 disposes its own reference first, then the serial one; mode 1 disposes
                // the inner reference first, then its own.
                DisposableUtils.dispose(this);
                DisposableUtils.dispose((SerialDisposableRef) this.singleObserver);
                return;
            default:
                DisposableUtils.dispose((AtomicReference) this.observer);
                DisposableUtils.dispose(this);
                return;
        }
    }

    @Override // com.welsavex.base.Observer
    public final void onError(Throwable e) {
        switch (this.mode) {
            case 0:
                ((Observer) this.observer).onError(e);
                return;
            default:
                ((SingleObserver) this.singleObserver).onError(e);
                return;
        }
    }

    @Override // com.welsavex.base.Observer
    public void onSuccess(Object t) {
        ((Observer) this.observer).onSuccess(t);
    }

    @Override // com.welsavex.base.SingleObserver
    public void onNext(Object t) {
        ((SingleObserver) this.singleObserver).onNext(t);
    }
}
