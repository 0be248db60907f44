package com.welsavex.base;

/**
 * Holder of the app-wide reporters: {@link #logger} and {@link #service} hold
 * {@link AnalyticsTracker#INSTANCE} (an AppLogger and CrashLogger), {@link #crashReporter} the
 * {@link CrashReporter}.
 */
public final class AppContainer {
    /** The container. */
    public static final AppContainer instance = new AppContainer();

    /** The error reporter. */
    public final Object logger = AnalyticsTracker.INSTANCE;
    /** Same reporter, as the ad managers read it. */
    public final Object service = AnalyticsTracker.INSTANCE;
    /** The AppCenter crash reporter, as the font download reads it. */
    public final Object crashReporter = CrashReporter.getInstance(null);

    /**
     * Private so there is only the shared instance. Its final fields are set once when the class
     * loads.
     */
    private AppContainer() {
    }
}
