/*
 * Base for observers that hold one upstream Disposable and can be disposed. The kind chosen at
 * construction decides the state. Kinds other than 1 use an AtomicReference, which onNext fills
 * with the single upstream handle and dispose clears. Kind 1 uses an AtomicBoolean, and dispose
 * then runs the subclass's onDisposeMainThread once, on the main thread.
 */
package com.welsavex.base;

import android.os.Looper;

import io.reactivex.rxjava3.exceptions.ProtocolViolationException;

import java.io.Serializable;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public abstract class ReferenceDisposable implements ResultObserver, Disposable {

    public final int kind;
    /**
     * Serializable is just a common type for both atomics. The casts in onNext and dispose rely on
     * kind matching what the constructor created.
     */
    public final Serializable state;

    public ReferenceDisposable(int k) {
        this.kind = k;
        switch (k) {
            case 0:
                this.state = new AtomicReference<>();
                break;
            case 1:
                this.state = new AtomicBoolean();
                break;
            default:
                this.state = new AtomicReference<>();
        }
    }

    @Override
    public void onNext(Disposable d) {
        // The cast requires a state of AtomicReference, that is, any kind except 1.
        AtomicReference atomicReference = (AtomicReference) this.state;
        Class<?> cls = getClass();
        Objects.requireNonNull(d, "next is null");
        // The first handle is stored by the compare-and-set. If one is already held, the newcomer
        // is disposed. Unless the held value is the DISPOSED marker, a second subscription is
        // reported to GlobalCallbacks. A failed set that then reads null loops and tries again.
        while (!atomicReference.compareAndSet(null, d)) {
            if (atomicReference.get() != null) {
                d.dispose();
                if (atomicReference.get() != Disposables.DISPOSED) {
                    String name = cls.getName();
                    GlobalCallbacks.onError(new ProtocolViolationException("It is not allowed to subscribe with a(n) " + name + " multiple times. Please create a fresh instance of " + name + " and subscribe that to the target source instead."));
                    return;
                }
                return;
            }
        }
    }

    public abstract void onDisposeMainThread();

    @Override
    public final void dispose() {
        switch (kind) {
            default:
                Disposables.dispose((AtomicReference) state);
                return;
            case 1:
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.state;
                // Only the first dispose call wins the compare-and-set, so onDisposeMainThread
                // runs at most once.
                if (atomicBoolean.compareAndSet(false, true)) {
                    Looper looper;
                    Looper mainLooper;
                    try {
                        looper = Looper.myLooper();
                        mainLooper = Looper.getMainLooper();
                    } catch (Throwable th) {
                        throw ErrorUtils.wrap(th);
                    }
                    // On a thread with no looper, myLooper returns null and never equals the main
                    // looper, so the work is scheduled on the main-thread executor instead of run
                    // inline.
                    if (looper == mainLooper) {
                        onDisposeMainThread();
                    } else {
                        TaskExecutors.mainThread().schedule(new TaskRunnable2(19, this));
                    }
                }
        }
    }
}
