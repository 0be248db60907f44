package com.welsavex.base;

/** What the (E-)AC-3 metadata parser found: content type (-1 = unknown) and object count. */
public final class ParseState {
    /**
     * Stays -1 unless the parser finds a content type; objectCount starts at 0.
     */
    public int contentType = -1;
    public int objectCount;
}
