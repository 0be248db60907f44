package com.welsavex.base;

import java.util.Iterator;

/** Builders of the messages and exceptions the collection checks throw. */
public final class Outlines {
    private Outlines() {
    }

    public static String concat(int value, String prefix) {
        // The prefix comes first: concat(3, "n=") gives "n=3".
        return prefix + value;
    }

    /** An exception naming the (first) element the iterator still had. */
    public static IllegalArgumentException unexpectedElement(Iterator iterator) {
        // Calls next(), so the iterator moves on and must still have an element, or
        // NoSuchElementException is thrown instead.
        return new IllegalArgumentException("expected no elements, but got: " + iterator.next());
    }
}
