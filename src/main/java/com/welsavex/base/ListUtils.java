package com.welsavex.base;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Small list helpers (Kotlin's arrayListOf / lastIndex). */
public final class ListUtils {
    private ListUtils() {
    }

    /** A new mutable list holding the elements in order. */
    @SafeVarargs
    public static <T> ArrayList<T> arrayListOf(T... elements) {
        // Copies into a new ArrayList, so changing the result leaves the passed array untouched.
        return new ArrayList<>(Arrays.asList(elements));
    }

    /** The index of the last element, -1 for an empty list. */
    public static int lastIndex(List<?> list) {
        return list.size() - 1;
    }
}
