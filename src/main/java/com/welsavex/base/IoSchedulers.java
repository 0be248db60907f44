package com.welsavex.base;

import io.reactivex.rxjava3.core.Scheduler;

/**
 * RxJava 3's IO scheduler, as read by the settings and launcher screens.
 */
public final class IoSchedulers {
    /** The IO scheduler. */
    public static final Scheduler io = Schedulers.IO;

    /**
     * Only a holder for the constant, so it has no instances.
     */
    private IoSchedulers() {
    }
}
