package com.welsavex.base;

import android.util.Log;

import java.util.Locale;

/**
 * The app's debug log (Timber-like): formatted messages and throwables go to Logcat under one tag.
 * The static methods are the log; {@link #instance}, {@link #INSTANCE} and {@link #logger} name the
 * same logger for callers that reach it through a field.
 */
public final class ErrorLogger {
    /** Logcat tag of the app's log. */
    public static final String TAG = "WhiteBorder";

    /** The logger. */
    public static final ErrorLogger instance = new ErrorLogger();
    /** Same as {@link #instance}. */
    public static final ErrorLogger INSTANCE = instance;
    /** Same as {@link #instance}. */
    public static final ErrorLogger logger = instance;

    private ErrorLogger() {
    }

    /** Formats like String.format; with no arguments the message is taken as it is. */
    static String format(String message, Object... args) {
        if (message == null) {
            return "null";
        }
        if (args == null || args.length == 0) {
            return message;
        }
        try {
            return String.format(Locale.US, message, args);
        } catch (RuntimeException e) {
            return message;
        }
    }

    /** Logs a debug message. */
    public static void log(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    /** Logs a throwable. */
    public static void log(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }

    /** Logs a throwable with a message. */
    public static void log(Throwable t, String message, Object... args) {
        Log.e(TAG, format(message, args), t);
    }

    /** Same as {@link #log(String, Object...)}. */
    public static void debug(String message, Object... args) {
        log(message, args);
    }

    /** Same as {@link #log(String, Object...)}. */
    public static void logFormat(String message, Object... args) {
        log(message, args);
    }

    /** Same as {@link #log(String, Object...)}. */
    public static void logMessage(String message) {
        log(message);
    }

    /** Same as {@link #log(String, Object...)}. */
    public static void e(String message, Object... args) {
        log(message, args);
    }

    /** Logs an error message. */
    public static void logError(String message, Object... args) {
        Log.e(TAG, format(message, args));
    }

    /** Logs a throwable as an error. */
    public static void logError(Throwable t) {
        log(t);
    }

    /** Logs a throwable as an error, with a message. */
    public static void logError(Throwable t, String message, Object... args) {
        log(t, message, args);
    }

    /** Same as {@link #log(Throwable)}. */
    public static void logThrowable(Throwable t) {
        log(t);
    }

    /** Same as {@link #log(Throwable)}. */
    public static void logException(Throwable t) {
        log(t);
    }

    /** Logs a throwable and reports it as a handled error (AppCenter Crashes). */
    public static void report(Throwable t) {
        AnalyticsTracker.INSTANCE.trackError(t);
    }

    /** Same as {@link #log(Throwable)}. */
    public static void error(Throwable t) {
        log(t);
    }

    /** Same as {@link #log(Throwable)}. */
    public static void printStackTrace(Throwable t) {
        log(t);
    }

    /** Logs a warning. */
    public static void warn(String message, Object... args) {
        Log.w(TAG, format(message, args));
    }
}
