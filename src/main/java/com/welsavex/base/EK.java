package com.welsavex.base;

/** AutoDispose converter under its shrunk name; {@code s} is the scope the stream is bound to. */
public final class EK {
    public final Object s;

    public EK(Mb scope) {
        this.s = scope;
    }
}
