package com.welsavex.base;

import android.util.Log;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.atomic.AtomicBoolean;

/** Starts the Mobile Ads SDK once per process, off the main thread (AppCallbacks kind 1). */
public final class AdsInitializer {

    public static final AdsInitializer instance = new AdsInitializer();

    private final AtomicBoolean started = new AtomicBoolean();

    /** Set by AdsInitListener once the SDK reports it is ready. */
    public volatile boolean initialized;

    private AdsInitializer() {
    }

    /** Starts initialising; later calls do nothing. */
    public void initialize() {
        // compareAndSet lets only the first caller start, even if two threads race. A failed start
        // is logged and never retried.
        if (started.compareAndSet(false, true)) {
            Completable.fromAction(new AppCallbacks(1))
                    .subscribeOn(Schedulers.io())
                    .subscribe(() -> { }, error -> Log.w("AdsInitializer", "Mobile Ads initialisation failed", error));
        }
    }
}
