package com.welsavex.base;

/** An atom's size was smaller than its header or its body. */
public final class AtomSizeFailure implements ParseResult {
    public final int kind;

    public AtomSizeFailure(int kind) {
        this.kind = kind;
    }
}
