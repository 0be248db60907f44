package com.welsavex.base;

import io.reactivex.rxjava3.core.Scheduler;

/**
 * RxAndroid 3's main-thread scheduler.
 */
public final class AndroidSchedulers {
    private AndroidSchedulers() {
    }

    /** The scheduler that runs work on the Android main thread. */
    public static Scheduler mainThread() {
        // The same scheduler as RxAndroid's; its work runs on the main looper.
        return io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread();
    }
}
