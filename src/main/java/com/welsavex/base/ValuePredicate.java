package com.welsavex.base;

/** Tests a value. */
public interface ValuePredicate {
    boolean test(Object obj);
}
