/*
 * Wraps a string name, and toString returns exactly that name.
 */
package com.welsavex.base;

/** A named key. */
public final class Key {
    public final String name;

    public Key(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
