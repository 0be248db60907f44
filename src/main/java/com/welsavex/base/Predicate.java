package com.welsavex.base;

/** A yes/no test of one value. */
public interface Predicate {
    /**
     * The input is untyped; each implementation casts it and decides what null means.
     */
    boolean apply(Object input);
}
