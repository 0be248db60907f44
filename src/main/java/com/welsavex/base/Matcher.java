/*
 * Contract for testing an object and exposing an associated value.
 */
package com.welsavex.base;

public interface Matcher {
    boolean matches(Object obj);

    Object getValue();
}
