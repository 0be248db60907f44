package com.welsavex.base;

import java.util.Arrays;

/** A growable byte buffer: raw bytes in data, or big-endian ints appended with writeInt. */
public final class ByteSink {
    public byte[] data = new byte[16];
    public long size;

    /** Makes data hold at least capacity bytes. */
    public void reserve(int capacity) {
        // Grows to at least double: with 16 bytes, reserve(20) gives 32, while reserve(100) gives
        // 100.
        if (data.length < capacity) {
            data = Arrays.copyOf(data, Math.max(capacity, data.length * 2));
        }
        // Also raises size to capacity, so reserved bytes count as written. writeInt and writeAll
        // set size themselves afterwards.
        if (size < capacity) {
            size = capacity;
        }
    }

    public ByteSink writeInt(int value) {
        int at = (int) size;
        reserve(at + 4);
        // Big-endian: 0x01020304 becomes the bytes 01 02 03 04.
        data[at] = (byte) (value >>> 24);
        data[at + 1] = (byte) (value >>> 16);
        data[at + 2] = (byte) (value >>> 8);
        data[at + 3] = (byte) value;
        size = at + 4;
        return this;
    }

    /** Appends all of other's bytes and empties it. */
    public void writeAll(ByteSink other) {
        int at = (int) size;
        int count = (int) other.size;
        reserve(at + count);
        // Only other's first size bytes are copied. Its array is kept, but its size is reset to 0.
        System.arraycopy(other.data, 0, data, at, count);
        size = at + count;
        other.size = 0;
    }

    public byte[] toByteArray() {
        // The copy is trimmed to size, dropping spare capacity.
        return Arrays.copyOf(data, (int) size);
    }
}
