package com.welsavex.base;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A small merged holder: the download pool's table of running download runnables by id
 * ({@code map}, guarded by {@code lock}); the three-value form keeps two parts and a kind
 * (kind 17: the GIF decoder's bitmap pool and array pool).
 */
public class DateSelector {
    /**
     * Guards map; every read and write of it goes through this lock.
     */
    public final Object lock = new Object();
    /** Running downloads' runnables by download id. */
    public final Map<Integer, Object> map = new LinkedHashMap<>();
    public final int kind;
    public final Object first;
    public final Object second;

    public DateSelector() {
        // No parts and kind 0; only the map and lock are used in this form.
        this(null, 0, null);
    }

    public DateSelector(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    /** The runnable of a running download, or null. */
    public Object get(int id) {
        // Reads take the same lock as writes, so a lookup never sees the map mid-change.
        synchronized (lock) {
            return map.get(id);
        }
    }

    /** Forgets a finished download. */
    public void remove(int id) {
        synchronized (lock) {
            map.remove(id);
        }
    }
}
