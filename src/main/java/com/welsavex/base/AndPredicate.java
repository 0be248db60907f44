package com.welsavex.base;

import java.util.List;

/** True when every component predicate is true (checked in order). */
public final class AndPredicate implements Predicate {
    public final List components;

    public AndPredicate(List components) {
        this.components = components;
    }

    @Override
    public boolean apply(Object input) {
        // Stops at the first false, and an empty list yields true. Entries that are not Predicate
        // throw ClassCastException.
        for (Object component : components) {
            if (!((Predicate) component).apply(input)) {
                return false;
            }
        }
        return true;
    }
}
