package com.welsavex.base;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/**
 * The error reporter as ImageUtils sees it (an {@link AppLogger}), plus the hand-off of an error that
 * cannot be delivered in a reactive chain (RxJavaPlugins.onError).
 */
public class CrashLogger extends AppLogger {
    /** Passes an undeliverable error to RxJava's global error handler. */
    public static void onError(Throwable error) {
        // Logged first, because without a set handler RxJavaPlugins.onError hands the error to the
        // thread's uncaught handler.
        ErrorLogger.log(error);
        RxJavaPlugins.onError(error);
    }
}
