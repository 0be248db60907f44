package com.welsavex.base;

import android.os.Trace;

/** Named trace sections; each begin needs an end on the same thread. */
public final class TraceUtils {
    private TraceUtils() {
    }

    public static void beginSection(String name) {
        // Android throws when the name is longer than 127 characters.
        Trace.beginSection(name);
    }
}
