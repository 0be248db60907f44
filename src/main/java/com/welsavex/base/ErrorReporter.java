package com.welsavex.base;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/** Hands an undeliverable error to RxJava's global error handler (set up by BaseApp). */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    public static void onError(Throwable error) {
        RxJavaPlugins.onError(error);
    }
}
