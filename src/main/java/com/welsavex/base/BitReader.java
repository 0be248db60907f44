package com.welsavex.base;

/**
 * Reads a byte array bit by bit, most significant bit first (like ExoPlayer's ParsableBitArray);
 * used by the audio header parsers.
 */
public final class BitReader {
    /** The data. */
    public byte[] buffer;
    /** Index of the current byte. */
    public int position;
    /** Index of the current bit in the current byte (0 = most significant). */
    public int bitOffset;
    /** Number of bytes that may be read. */
    public int length;

    /**
     * Only the first length bytes count, even if data is longer.
     */
    public BitReader(int length, byte[] data) {
        this.buffer = data;
        this.length = length;
    }

    /** Bits left to read. */
    public int available() {
        // Example: length 4, position 1, bitOffset 3 leaves 3 * 8 - 3 = 21 bits.
        return (length - position) * 8 - bitOffset;
    }

    /** Same as {@link #available()}. */
    public int bitsRemaining() {
        return available();
    }

    /** Reads one bit. */
    public boolean readBit() {
        // The mask selects the bit: offset 0 is 0x80, offset 7 is 0x01.
        boolean set = (buffer[position] & (0x80 >> bitOffset)) != 0;
        skipBit();
        return set;
    }

    /** Reads up to 32 bits as an int. */
    public int readBits(int count) {
        if (count == 0) {
            return 0;
        }
        int value = 0;
        // Bits are shifted in most significant first, so bits 1, 0, 1 give 5. With 32 bits the
        // first bit lands in the sign bit, so the result can be negative.
        for (int i = 0; i < count; i++) {
            value = (value << 1) | (readBit() ? 1 : 0);
        }
        return value;
    }

    /** Skips one bit. */
    public void skipBit() {
        if (++bitOffset == 8) {
            bitOffset = 0;
            position++;
        }
        assertValidOffset();
    }

    /** Same as {@link #skipBit()}. */
    public void skipSymbol() {
        skipBit();
    }

    /** Skips the given number of bits. */
    public void skipBits(int count) {
        // Example: 11 bits from bitOffset 6 is one byte plus 3 bits. The offset reaches 9, so it
        // carries to one more byte at offset 1.
        int bytes = count / 8;
        position += bytes;
        bitOffset += count - bytes * 8;
        if (bitOffset > 7) {
            position++;
            bitOffset -= 8;
        }
        assertValidOffset();
    }

    /** Same as {@link #skipBits(int)}. */
    public void skip(int count) {
        skipBits(count);
    }

    /** Moves to the start of the next byte unless already at a byte start. */
    public void align() {
        if (bitOffset != 0) {
            bitOffset = 0;
            position++;
            assertValidOffset();
        }
    }

    private void assertValidOffset() {
        // Stopping exactly at the end (position == length, offset 0) is allowed; any bit beyond it
        // throws. The position has already moved when this throws.
        if (position < 0 || (position > length) || (position == length && bitOffset != 0)) {
            throw new IllegalStateException("read past the end: byte " + position + ", bit " + bitOffset + ", length " + length);
        }
    }
}
