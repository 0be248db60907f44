package com.welsavex.base;

import java.util.concurrent.atomic.AtomicReference;

/**
 * RxJava's disposable-reference helpers (DISPOSED marker, dispose) for references that hold either
 * an RxJava Disposable or the app's own Disposable; the marker is RxJava's, so both agree on it.
 */
public final class DisposableHelper {

    /** The marker a disposed reference holds. */
    public static final Object DISPOSED = io.reactivex.rxjava3.internal.disposables.DisposableHelper.DISPOSED;

    private DisposableHelper() {
    }

    /** Marks the reference disposed and disposes what it held; false if it already was disposed. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static boolean dispose(AtomicReference reference) {
        Object current = reference.get();
        // A plain read skips the atomic swap when the reference is already disposed.
        if (current != DISPOSED) {
            // getAndSet lets exactly one caller see the old value, so it is disposed once even
            // under races.
            current = reference.getAndSet(DISPOSED);
            if (current != DISPOSED) {
                // RxJava's type is checked first, so a value of both types is disposed only once.
                if (current instanceof io.reactivex.rxjava3.disposables.Disposable) {
                    ((io.reactivex.rxjava3.disposables.Disposable) current).dispose();
                } else if (current instanceof Disposable) {
                    ((Disposable) current).dispose();
                }
                return true;
            }
        }
        // Also false when another thread disposed first, between the read and the swap.
        return false;
    }

    /** Whether the value is the disposed marker. */
    public static boolean isDisposed(Object value) {
        return value == DISPOSED;
    }
}
