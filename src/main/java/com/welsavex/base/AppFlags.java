package com.welsavex.base;

/** Process-wide flags: a switch BaseApp turns off at start, and the launcher's first-resume marker. */
public final class AppFlags {

    /** Set to false by BaseApp.onCreate. */
    public static Boolean enabled;

    /** Null until the launcher's first resume, then true. */
    public static Boolean firstResume;

    private AppFlags() {
    }
}
