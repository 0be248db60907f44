package com.welsavex.base;

import android.util.Log;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

/** Set-once references for disposables, and uninterruptible future waits. */
public final class AtomicReferenceUtils {
    private AtomicReferenceUtils() {
    }

    /** Stores value when the reference is empty; otherwise disposes value and, unless already disposed, reports the double set. */
    public static boolean setOnce(AtomicReference reference, Object value, Class owner) {
        java.util.Objects.requireNonNull(value, "next is null");
        if (reference.compareAndSet(null, value)) {
            return true;
        }
        if (value instanceof Disposable) {
            ((Disposable) value).dispose();
        }
        if (reference.get() != DisposableHelper.DISPOSED) {
            Log.w("AutoDispose", "Disposable already set for " + owner.getName());
        }
        return false;
    }

    public static Object getUninterruptibly(Future future) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
