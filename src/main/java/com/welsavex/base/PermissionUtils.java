/*
 * Raw-list helpers for permission names. toArrayList copies an array into a new list sized to it.
 * containsItem tests membership with equals.
 */
package com.welsavex.base;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** List helpers for permission names. */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static ArrayList toArrayList(String[] items) {
        ArrayList list = new ArrayList(items.length);
        Collections.addAll(list, items);
        return list;
    }

    public static boolean containsItem(List list, String item) {
        for (Object element : list) {
            // Null elements are skipped instead of calling equals on them. A null item matches
            // nothing, so it is never found.
            if (element != null && element.equals(item)) {
                return true;
            }
        }
        return false;
    }
}
