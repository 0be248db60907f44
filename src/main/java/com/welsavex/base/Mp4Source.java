package com.welsavex.base;

import java.io.IOException;

/** Sequential input of a media file being sniffed. */
public interface Mp4Source {
    /** Total length in bytes, or -1 when unknown. */
    long getLength();

    long getPosition();

    /** Reads exactly length bytes, or returns false when the input ends first and allowEnd is set. */
    boolean readFullyOptional(byte[] target, int offset, int length, boolean allowEnd) throws IOException;

    /**
     * Unlike readFullyOptional, it cannot report an early end by returning false.
     */
    void readFully(byte[] target, int offset, int length) throws IOException;

    void skipFully(int length) throws IOException;
}
