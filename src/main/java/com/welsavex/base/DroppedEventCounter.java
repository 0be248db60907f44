/*
 * Keeps running totals of dropped events per source, in the order sources first appear.
 */
package com.welsavex.base;

import java.util.LinkedHashMap;
import java.util.Map;

/** Number of dropped log events per log source. */
public final class DroppedEventCounter {
    public static final int DEFAULT_ID = 0;
    public final Map<String, Long> counts = new LinkedHashMap<>();

    public void add(String source, long count) {
        Long previous = counts.get(source);
        // The first report stores the count as is and later ones add to it, e.g. 3 then 4 gives 7.
        counts.put(source, previous == null ? count : previous + count);
    }
}
