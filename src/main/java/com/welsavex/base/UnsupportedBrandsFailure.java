package com.welsavex.base;

/** The file type box named only brands the reader does not support. */
public final class UnsupportedBrandsFailure implements ParseResult {
    public final int kind;

    public UnsupportedBrandsFailure(int kind) {
        this.kind = kind;
    }
}
