package com.welsavex.base;

import com.microsoft.appcenter.crashes.Crashes;

/**
 * The app's error reporter (AppContainer.instance.logger): notes go to the debug log, errors also to
 * AppCenter Crashes as handled errors.
 */
public class AppLogger {
    /** Logs a note. */
    public void log(String message) {
        ErrorLogger.log(message);
    }

    /** Logs an error and reports it to AppCenter as a handled error. */
    public void logError(Throwable error) {
        ErrorLogger.log(error);
        try {
            Crashes.trackError(error);
        } catch (RuntimeException ignored) {
            // AppCenter not set up: the log line is enough.
        }
    }

    /** Same as {@link #logError(Throwable)}. */
    public void logException(Throwable error) {
        logError(error);
    }
}
