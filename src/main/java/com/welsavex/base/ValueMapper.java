package com.welsavex.base;

/**
 * A one-argument mapping. Implementers override one of {@link #apply}, {@link #map} or
 * {@link #castValue} (whichever name their role uses); the other two route to it.
 */
public interface ValueMapper {
    /**
     * The three defaults call each other in a ring, so one must be overridden or a call recurses
     * until the stack overflows.
     */
    default Object apply(Object value) {
        return map(value);
    }

    default Object map(Object value) {
        return castValue(value);
    }

    default Object castValue(Object value) {
        return apply(value);
    }
}
