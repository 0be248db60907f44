/*
 * A single shared instance, fetched with get, writes one fixed debug message under the work
 * scheduler's enqueue tag.
 */
package com.welsavex.base;

import android.util.Log;

/** The work scheduler's logger. */
public final class Logger3 {
    private static final Logger3 INSTANCE = new Logger3();

    private Logger3() {
    }

    public static Logger3 get() {
        return INSTANCE;
    }

    public void debug() {
        Log.d("WM-EnqueueRunnable", "Already enqueued work");
    }
}
