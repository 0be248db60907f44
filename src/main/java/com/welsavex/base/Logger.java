package com.welsavex.base;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's debug log: each line goes to Logcat ("WhiteBorder" tag) and is appended to
 * files/logs/yyyy-MM-dd.log (the folder the log screen lists). Also holds the task runner's
 * java.util.logging logger.
 */
public final class Logger {
    public static final java.util.logging.Logger logger = java.util.logging.Logger.getLogger("com.welsavex.TaskRunner");

    private Logger() {
    }

    /** Logs a debug line; with arguments the message is a String.format pattern. */
    public static void log(String message, Object... args) {
        String text;
        try {
            text = args == null || args.length == 0 ? String.valueOf(message) : String.format(Locale.US, message, args);
        } catch (RuntimeException e) {
            text = String.valueOf(message);
        }
        Log.d("WhiteBorder", text);
        appendToFile(text);
    }

    private static synchronized void appendToFile(String text) {
        Object path = StorageConfig.DEFAULT.path;
        if (path == null || String.valueOf(path).isEmpty()) {
            return;
        }
        File dir = new File(String.valueOf(path));
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        Date now = new Date();
        File file = new File(dir, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now) + ".log");
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + text + "\n");
        } catch (IOException e) {
            Log.w("WhiteBorder", "log file write failed", e);
        }
    }
}
