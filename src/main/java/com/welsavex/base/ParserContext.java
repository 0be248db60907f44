package com.welsavex.base;

/** Context handed to list parsers (which item type to build). */
public final class ParserContext {
    /**
     * Fixed at construction; one context serves exactly one item type.
     */
    public final int kind;

    public ParserContext(int kind) {
        this.kind = kind;
    }
}
