package com.welsavex.base;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's debug log (Timber-like): formatted messages and throwables go to Logcat under one tag
 * and are appended to the day's file files/logs/yyyy-MM-dd.log (the folder the log screen lists).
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
        write(Log.DEBUG, format(message, args), null);
    }

    /** Logs a throwable. */
    public static void log(Throwable t) {
        write(Log.ERROR, null, t);
    }

    /** Logs a throwable with a message. */
    public static void log(Throwable t, String message, Object... args) {
        write(Log.ERROR, format(message, args), t);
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
        write(Log.ERROR, format(message, args), null);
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
        write(Log.WARN, format(message, args), null);
    }

    /** Writes a line (with the throwable's stack trace) to Logcat and to the day's log file. */
    private static synchronized void write(int priority, String text, Throwable t) {
        String line = text;
        if (t == null) {
            Log.println(priority, TAG, text);
        } else {
            Log.e(TAG, text == null ? String.valueOf(t) : text, t);
            StringWriter trace = new StringWriter();
            t.printStackTrace(new PrintWriter(trace));
            line = (text == null ? "" : text + '\n') + trace.toString().trim();
        }
        String path = String.valueOf(StorageConfig.DEFAULT.path);
        File dir = new File(path);
        if (path.isEmpty() || !dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        Date now = new Date();
        File file = new File(dir, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now) + ".log");
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + line + "\n");
        } catch (IOException e) {
            Log.w(TAG, "log file write failed", e);
        }
    }
}
