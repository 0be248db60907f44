/*
 * Abstract base for nodes that carry a fixed kind code and a mutable flags word. Subclasses supply
 * the stream writing and reading, the offset, size, count and depth queries, and reset. Flag tests
 * work as bit masks, and a node of kind 2 prints its flags as four characters.
 */
package com.welsavex.base;

import java.io.IOException;

public abstract class BitFlagsNode {
    public final int kind;
    public int flags;

    public BitFlagsNode(final int flags, final int kind) {
        this.kind = kind;
        this.flags = flags;
    }

    /**
     * The no-argument constructor fixes kind at 3 and leaves flags at 0.
     */
    public BitFlagsNode() {
        this.kind = 3;
    }

    public abstract void writeBegin(final DataStream stream);

    public abstract void writeEnd(final DataStream stream);

    public abstract int getStartOffset();

    public abstract int getEndOffset();

    public abstract int getSize();

    public abstract int getCount();

    public abstract int getDepth();

    public abstract void reset();

    public abstract void writeValue(final DataStream stream);

    public abstract void readValue(final DataStream stream) throws IOException;

    public abstract NamedFlag readNext(final DataStream stream) throws IOException;

    public boolean hasFlag(final int flag) {
        // True only when every bit of the mask is set: with flags 0b0110, hasFlag(0b0010) is true
        // and hasFlag(0b0011) is false, and a mask of 0 is always true.
        return (this.flags & flag) == flag;
    }

    public boolean hasDefaultFlag() {
        return this.hasFlag(1);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 2: {
                return intToFourCc(this.flags);
            }
            default: {
                return super.toString();
            }
        }
    }

    /**
     * Puts each of the int's four bytes into one char, most significant byte first, so 0x41424344
     * yields "ABCD".
     */
    public static String intToFourCc(final int n) {
        return String.valueOf((char) (n >> 24 & 0xFF)) + (char) (n >> 16 & 0xFF) + (char) (n >> 8 & 0xFF) + (char) (n & 0xFF);
    }
}
