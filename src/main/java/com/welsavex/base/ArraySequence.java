package com.welsavex.base;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** An immutable sequence backed by the first count slots of an array. */
public final class ArraySequence extends ImmutableSequence {
    public static final ArraySequence EMPTY = new ArraySequence(0, new Object[0]);

    public final int count;
    public final Object[] array;

    public ArraySequence(int count, Object[] array) {
        this.count = count;
        this.array = array;
    }

    @Override
    public List asList() {
        return Collections.unmodifiableList(Arrays.asList(Arrays.copyOf(array, count)));
    }

    @Override
    public boolean isEmpty() {
        return count == 0;
    }
}
