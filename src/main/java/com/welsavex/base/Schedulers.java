package com.welsavex.base;

import io.reactivex.rxjava3.core.Scheduler;

/**
 * RxJava 3's IO scheduler under the names the app uses.
 */
public final class Schedulers {
    /** The IO scheduler ({@link io.reactivex.rxjava3.schedulers.Schedulers#io()}). */
    public static final Scheduler IO = io.reactivex.rxjava3.schedulers.Schedulers.io();

    /** Same as {@link #IO}. */
    public static final Scheduler ioScheduler = IO;

    /**
     * Holds only static fields, so the private constructor keeps it from being instantiated.
     */
    private Schedulers() {
    }
}
