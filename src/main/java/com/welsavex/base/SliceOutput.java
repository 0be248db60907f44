package com.welsavex.base;

import java.io.IOException;
import java.io.RandomAccessFile;

/** Writes slice bytes into the output file at a position. */
public final class SliceOutput {
    private final RandomAccessFile file;

    public SliceOutput(RandomAccessFile file) {
        this.file = file;
    }

    public void setWriteOffset(long offset) throws IOException {
        file.seek(offset);
    }

    /**
     * This writes at the current file position, so setWriteOffset must come first for each slice.
     */
    public void write(int length, byte[] buffer) throws IOException {
        file.write(buffer, 0, length);
    }
}
