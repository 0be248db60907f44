package com.welsavex.base;

/** Counters shared by fetches. */
public final class FetchStats {
    /** How the last fetch ended: 3 after a code-7 answer, 2 otherwise. */
    public static int scanCount;
}
