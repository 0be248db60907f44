/*
 * Links a downstream observer to a second value source that starts after subscription. onSubscribe
 * wraps this observer in an IndexedCallback, stores it once, announces itself downstream and then
 * subscribes it to the source. A success or error passes through only while not disposed, marks
 * the downstream slot disposed and disposes the upstream one, so at most one terminal signal
 * reaches downstream.
 */
package com.welsavex.base;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposableSuccessObserver implements ValueObserver, Disposable {

    public final ValueObserver downstream;

    public final ValueSource source;

    public final AtomicReference downstreamDisposable = new AtomicReference<>();

    public final AtomicReference upstreamDisposable = new AtomicReference<>();

    public DisposableSuccessObserver(ValueSource source, ValueObserver downstream) {
        this.source = source;
        this.downstream = downstream;
    }

    @Override
    public final void dispose() {
        DisposedState.dispose(upstreamDisposable);
        DisposedState.dispose(downstreamDisposable);
    }

    public final boolean isDisposed() {
        // Disposal is read from the downstream slot alone, which onSuccess and onError also set,
        // so it reflects both explicit disposal and completion.
        return downstreamDisposable.get() == DisposedState.DISPOSED;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        IndexedCallback upstreamDisposable = new IndexedCallback(this, 3);
        // setOnce guards against a second subscription; if the slot was already filled the
        // downstream is neither notified nor subscribed again.
        if (ObserverChecks.setOnce(this.upstreamDisposable, upstreamDisposable, DisposableSuccessObserver.class)) {
            downstream.onSubscribe(this);
            source.subscribe(upstreamDisposable);
            ObserverChecks.setOnce(downstreamDisposable, d, DisposableSuccessObserver.class);
        }
    }

    @Override
    public final void onSuccess(Object value) {
        if (!isDisposed()) {
            // The slot is marked disposed before calling downstream, so a signal that arrives
            // later from either path is dropped.
            downstreamDisposable.lazySet(DisposedState.DISPOSED);
            DisposedState.dispose(upstreamDisposable);
            downstream.onSuccess(value);
        }
    }

    @Override
    public final void onError(Throwable e) {
        if (!isDisposed()) {
            downstreamDisposable.lazySet(DisposedState.DISPOSED);
            DisposedState.dispose(upstreamDisposable);
            downstream.onError(e);
        }
    }

}
