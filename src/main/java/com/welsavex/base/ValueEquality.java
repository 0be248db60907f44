package com.welsavex.base;

import java.util.Objects;

/** Null-safe equality of two values. */
public final class ValueEquality {
    private ValueEquality() {
    }

    public static boolean equalsValue(Object a, Object b) {
        // Two nulls count as equal; null and a value do not.
        return Objects.equals(a, b);
    }
}
