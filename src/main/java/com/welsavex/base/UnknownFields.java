/*
 * Appends unknown (tag, value) pairs into parallel arrays that grow together; EMPTY is frozen and
 * create gives a writable instance.
 */
package com.welsavex.base;

import java.util.Arrays;

/** Fields of a message that its schema does not know, kept as (tag, value) pairs. */
public final class UnknownFields {
    public static final UnknownFields EMPTY = new UnknownFields(0, new int[0], new Object[0], false);

    public int count;
    public int[] tags;
    public Object[] values;
    public boolean mutable;

    private UnknownFields(int count, int[] tags, Object[] values, boolean mutable) {
        this.count = count;
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
    }

    public static UnknownFields create() {
        return new UnknownFields(0, new int[8], new Object[8], true);
    }

    public void store(int tag, Object value) {
        // Writes to a frozen instance such as EMPTY throw.
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
        // Growth: fewer than 4 entries jumps to 8, otherwise grows by half, e.g. 8 full slots
        // become 12.
        if (count == tags.length) {
            int capacity = count < 4 ? 8 : count + (count >> 1);
            tags = Arrays.copyOf(tags, capacity);
            values = Arrays.copyOf(values, capacity);
        }
        // Tag and value share the index count, keeping the two arrays aligned.
        tags[count] = tag;
        values[count] = value;
        count++;
    }
}
