package com.welsavex.base;

import java.util.Collection;

/** Collection helpers. */
public final class CollectionUtil {
    private CollectionUtil() {
    }

    /** Size of the collection, 0 for null. */
    public static int sizeOf(Collection collection) {
        // null counts as empty rather than throwing.
        return collection == null ? 0 : collection.size();
    }
}
