package com.welsavex.base;

/** One slice of a parallel download: its index, byte range and how much is done. */
public final class SliceInfo {
    public int index;
    public long start;
    public long offset;
    public long end;
    public long downloaded;

    /**
     * This is debug text that lists every field in declaration order.
     */
    @Override
    public String toString() {
        return "SliceInfo(index=" + index + ", start=" + start + ", offset=" + offset + ", end=" + end
                + ", downloaded=" + downloaded + ")";
    }
}
