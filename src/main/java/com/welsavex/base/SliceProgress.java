package com.welsavex.base;

/** Progress of a slice as reported to listeners. */
public final class SliceProgress {
    /**
     * The fields are the same as SliceInfo's, field for field.
     */
    public int index;
    public long start;
    public long offset;
    public long end;
    public long downloaded;
}
