/*
 * Immutable holder of a label and the start and end values of a span; the constructor does not
 * check that start precedes end.
 */
package com.welsavex.base;

public final class NamedRange {

    public final long end;

    public final String label;

    public final long start;

    public NamedRange(long start, long end, String label) {
        this.label = label;
        this.start = start;
        this.end = end;
    }
}
