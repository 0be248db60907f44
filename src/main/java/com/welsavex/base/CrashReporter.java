package com.welsavex.base;

import android.content.Context;

import com.microsoft.appcenter.crashes.Crashes;

/** Reports handled exceptions to AppCenter Crashes (a no-op until AppCenter is started), as the ads code calls it. */
public class CrashReporter {
    private static CrashReporter instance;

    /**
     * The context is ignored, and one reporter serves the whole process.
     */
    public static synchronized CrashReporter getInstance(Context context) {
        if (instance == null) {
            instance = new CrashReporter();
        }
        return instance;
    }

    public void recordException(Throwable throwable) {
        Crashes.trackError(throwable);
    }

    /** Reports a sampled exception: only a share of {@code sampleRate} (0 to 1) of calls is sent. */
    public void report(Throwable throwable, String tag, float sampleRate) {
        // Math.random returns a value in [0, 1), so a rate of 0 sends nothing and a rate of 1
        // sends every call.
        if (Math.random() < sampleRate) {
            java.util.Map<String, String> properties = new java.util.HashMap<>();
            properties.put("tag", tag);
            Crashes.trackError(throwable, properties, null);
        }
    }
}
