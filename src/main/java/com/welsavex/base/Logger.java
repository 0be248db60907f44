package com.welsavex.base;

/** The app's debug log under another name (see {@link ErrorLogger}); also holds the task runner's java.util.logging logger. */
public final class Logger {
    /**
     * Named for the task runner, so java.util.logging settings for that name apply to it.
     */
    public static final java.util.logging.Logger logger = java.util.logging.Logger.getLogger("com.welsavex.TaskRunner");

    private Logger() {
    }

    /** Same as {@link ErrorLogger#log(String, Object...)}. */
    public static void log(String message, Object... args) {
        ErrorLogger.log(message, args);
    }
}
