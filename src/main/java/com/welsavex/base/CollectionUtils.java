package com.welsavex.base;

import java.util.Collection;
import java.util.List;
import java.util.NoSuchElementException;

/** Small collection helpers (Kotlin's last() and collectionSizeOrDefault()). */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The last element; throws NoSuchElementException for an empty list. */
    public static Object last(List list) {
        // Checking first gives NoSuchElementException rather than an index exception for an empty
        // list.
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(list.size() - 1);
    }

    /** The size of a collection, or 10 for any other iterable, as a starting capacity. */
    public static int sizeFor(Iterable iterable) {
        // Other iterables are not walked, and 10 is only a capacity guess.
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
