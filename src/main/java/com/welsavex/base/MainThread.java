package com.welsavex.base;

import android.os.Handler;
import android.os.Looper;

/** The main thread: a handler that posts to it, and a check that code runs on it. */
public final class MainThread {

    /**
     * Created at class load, so every poster shares one handler on the main looper.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private MainThread() {
    }

    /** Throws IllegalStateException when called off the main thread. */
    public static void checkMainThread() {
        // A thread without a looper has myLooper null, which also fails this check.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be called on the main thread");
        }
    }
}
