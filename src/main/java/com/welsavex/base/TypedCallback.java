package com.welsavex.base;

/** A shared no-op callback tagged by kind. */
public final class TypedCallback {
    public final int kind;

    public TypedCallback(int kind) {
        this.kind = kind;
    }
}
