/*
 * Immutable holder of one FirstType value and one SecondType value.
 */
package com.welsavex.base;

public final class TypedPair {

    public final SecondType second;
    public final FirstType first;

    public TypedPair(FirstType first, SecondType second) {
        this.second = second;
        this.first = first;
    }
}
