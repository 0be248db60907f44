package com.welsavex.base;

/**
 * Adds no behaviour; the string goes straight to StringBackedBase.
 */
public final class StringWrapper extends StringBackedBase {
    public StringWrapper(String s2) {
        super(s2);
    }
}
