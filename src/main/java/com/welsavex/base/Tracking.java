package com.welsavex.base;

/** Holder of the app's analytics tracker. */
public final class Tracking {

    public static final Tracking INSTANCE = new Tracking();

    /**
     * Points at the single AnalyticsTracker, so every use shares one tracker.
     */
    public final Object tracker = AnalyticsTracker.INSTANCE;

    private Tracking() {
    }
}
