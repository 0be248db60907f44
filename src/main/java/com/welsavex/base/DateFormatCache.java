package com.welsavex.base;

import java.text.DateFormat;
import java.util.HashMap;
import java.util.Map;

/** Per-thread cache of date formats by pattern (a format is not thread-safe). */
public final class DateFormatCache {

    /**
     * Each thread gets its own map, so no format instance is shared between threads.
     */
    public static final ThreadLocal<Map<String, DateFormat>> formats = ThreadLocal.withInitial(HashMap::new);

    private DateFormatCache() {
    }
}
