package com.welsavex.base;

import java.nio.ByteBuffer;

/** Reads emoji metadata from a font file and checks arguments. */
public final class MetadataParser {
    private MetadataParser() {
    }

    /** The metadata buffer, rewound to its start so the emoji repository can read it. */
    public static ByteBuffer parse(ByteBuffer buffer) {
        // duplicate shares the bytes but has its own position, so rewinding leaves the caller's
        // buffer position alone.
        ByteBuffer copy = buffer.duplicate();
        copy.rewind();
        return copy;
    }

    /** Throws NullPointerException when value is null. */
    public static <T> T checkNotNull(T value) {
        // Gives value back, so a check can wrap an argument inline.
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
