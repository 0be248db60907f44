package com.welsavex.base;

/**
 * App-wide services: the event tracker ({@link AnalyticsTracker#INSTANCE}).
 */
public final class AppServices {
    /** The services. */
    public static final AppServices instance = new AppServices();

    /** The tracker. */
    public final Object tracker = AnalyticsTracker.INSTANCE;

    private AppServices() {
    }
}
