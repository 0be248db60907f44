package com.welsavex.base;

import android.os.Looper;

/** Checks that state owned by the main thread is touched only from the main thread. */
public final class ThreadGuard {
    private ThreadGuard() {
    }

    /** Throws IllegalStateException when called off the main thread. */
    public static void check() {
        // Comparing loopers also works on threads with no looper, where myLooper() is null.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method call should happen from the main thread.");
        }
    }
}
