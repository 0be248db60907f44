package com.welsavex.base;

/** A byte buffer read big-endian from a position. */
public final class ParsableByteArray {
    public byte[] data;
    private int position;
    private int limit;

    public ParsableByteArray(int size) {
        this.data = new byte[size];
        this.limit = size;
    }

    /** Sets the readable size to limit and the position to 0, growing the buffer when needed. */
    public void reset(int limit) {
        // The array only ever grows. When it is replaced, the old bytes are not copied over.
        if (data.length < limit) {
            data = new byte[limit];
        }
        this.limit = limit;
        this.position = 0;
    }

    public void setPosition(int position) {
        // The position may equal limit (no bytes left) but may not go beyond it.
        if (position < 0 || position > limit) {
            throw new IllegalArgumentException("position " + position + " outside 0.." + limit);
        }
        this.position = position;
    }

    /** Extends or shrinks the readable size; the data array must be large enough. */
    public void setLimit(int limit) {
        if (limit < 0 || limit > data.length) {
            throw new IllegalArgumentException("limit " + limit + " outside 0.." + data.length);
        }
        this.limit = limit;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public void skipBytes(int count) {
        // Negative counts move backwards; setPosition checks the bounds.
        setPosition(position + count);
    }

    public int readInt() {
        // Big-endian, so bytes 00 00 01 02 give 258. Only the array bounds stop the read, not
        // limit.
        int value = (data[position] & 0xff) << 24 | (data[position + 1] & 0xff) << 16
                | (data[position + 2] & 0xff) << 8 | (data[position + 3] & 0xff);
        position += 4;
        return value;
    }

    public long readUnsignedInt() {
        // The mask keeps all 32 bits positive, so FF FF FF FF gives 4294967295 rather than -1.
        return readInt() & 0xffffffffL;
    }

    /** Reads 8 bytes; a value with the top bit set does not fit a long and throws. */
    public long readUnsignedLongToLong() {
        // The first four bytes form the high half.
        long value = (readUnsignedInt() << 32) | readUnsignedInt();
        if (value < 0) {
            throw new IllegalStateException("Top bit not zero: " + value);
        }
        return value;
    }
}
