package com.welsavex.base;

/** A named marker object compared by identity (for example COMPLETING_ALREADY). */
public final class Sentinel {
    public final String name;
    public final int kind;

    /**
     * kind is kept alongside the name; toString shows only the name.
     */
    public Sentinel(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    /**
     * equals is not overridden, so sentinels compare by identity; this is for logs only.
     */
    @Override
    public String toString() {
        return "<" + name + ">";
    }
}
