package com.welsavex.base;

/** A shared constant tagged by kind. */
public final class TypedInstance {
    public final int kind;

    public TypedInstance(int kind) {
        this.kind = kind;
    }
}
