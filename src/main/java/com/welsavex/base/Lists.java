package com.welsavex.base;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** List builders (Kotlin's listOf / arrayListOf). */
public final class Lists {

    private Lists() {
    }

    /** A read-only list of the items. */
    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        // The varargs array is cloned first, so later writes to a passed array do not show through
        // the read-only list.
        return Collections.unmodifiableList(Arrays.asList(items.clone()));
    }

    /** A new modifiable list of the items. */
    @SafeVarargs
    public static <T> ArrayList<T> arrayListOf(T... items) {
        // The ArrayList copies the items, so no clone is needed here.
        return new ArrayList<>(Arrays.asList(items));
    }
}
