package com.welsavex.base;

import java.util.LinkedHashMap;
import java.util.Map;

/** Map helpers: initial capacities and copies of header maps. */
public final class HeaderUtils {
    private HeaderUtils() {
    }

    /** Capacity that holds expectedSize entries without rehashing. */
    public static int capacityFor(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        // Sizes 0 to 2 get one extra slot; for example, 2 gives 3.
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            // Divides by the default load factor 0.75, so expectedSize entries stay below the
            // resize threshold. For example, 12 gives 17.
            return (int) ((expectedSize / 0.75F) + 1.0F);
        }
        // Sizes of 2^30 and above get the largest int.
        return Integer.MAX_VALUE;
    }

    /** A mutable copy of the given map, keeping its order; null gives an empty map. */
    public static Map toMap(Map map) {
        return map == null ? new LinkedHashMap() : new LinkedHashMap(map);
    }
}
