package com.welsavex.base;

/** A configuration tagged by kind. */
public final class Config {
    /**
     * kind is only stored here and is read by whoever holds the config.
     */
    public final int kind;

    public Config(int kind) {
        this.kind = kind;
    }
}
