package com.welsavex.base;

/** Error log of the editor: the app's debug log ({@link ErrorLogger}). */
public final class AppLog {
    private AppLog() {
    }

    public static void error(String message) {
        ErrorLogger.logError(message);
    }

    /** The shared instance, for info messages. */
    public static final AppLog shared = new AppLog();

    public void info(String message) {
        ErrorLogger.log(message);
    }
}
