package com.welsavex.base;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/** A slot holding one replaceable Disposable; disposing the slot disposes what it holds. */
public final class DisposableSlot extends AtomicReference<Disposable> implements Disposable {

    @Override
    public void dispose() {
        // Swaps in the disposed marker and disposes the held value once.
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        // True only after dispose; an empty slot is not disposed.
        return DisposableHelper.isDisposed(get());
    }
}
