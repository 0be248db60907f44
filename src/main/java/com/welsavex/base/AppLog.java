package com.welsavex.base;

import android.util.Log;

/** Error log of the editor. */
public final class AppLog {
    private AppLog() {
    }

    public static void error(String message) {
        Log.e("WhiteBorder", message);
    }

    /** The shared instance, for info messages. */
    public static final AppLog shared = new AppLog();

    public void info(String message) {
        Log.i("WhiteBorder", message);
    }
}
