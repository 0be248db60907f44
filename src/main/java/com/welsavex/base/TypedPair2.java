/*
 * Immutable pair of one PairedValue and one CallbackAdapter2, both set once in the constructor.
 */
package com.welsavex.base;

public final class TypedPair2 {
    public final PairedValue first;
    public final CallbackAdapter2 second;

    public TypedPair2(PairedValue first, CallbackAdapter2 second) {
        this.first = first;
        this.second = second;
    }
}
