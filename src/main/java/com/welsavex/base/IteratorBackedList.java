/*
 * Shows a LazySource as an indexed list, copying elements into a buffer only as they are needed.
 * Elements already in the buffer are served without touching the source again.
 */
package com.welsavex.base;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class IteratorBackedList extends AbstractList {

    public final List buffer;

    public final LazySource source;

    public IteratorBackedList(ArrayList buffer, LazySource source) {
        this.buffer = buffer;
        this.source = source;
    }

    @Override
    public final Object get(int index) {
        List buffer;
        // A negative index passes this test and fails in buffer.get.
        if ((buffer = this.buffer).size() > index) {
            return buffer.get(index);
        }

        LazySource source;
        if (!(source = this.source).hasNext()) {
            throw new NoSuchElementException();
        }

        // Each call pulls one element and then recurses. Example: with 2 elements buffered, get(4)
        // pulls three, recursing three times. If the source runs dry first, the call throws.
        buffer.add(source.next());
        return get(index);
    }

    @Override
    public final Iterator iterator() {
        return new LazyListIterator(this);
    }

    @Override
    public final int size() {
        LOGGER.log("potentially expensive size() call");
        LOGGER.log("blowup running");

        LazySource source;
        // Drains the whole source, so after this every get is a buffer read.
        while ((source = this.source).hasNext()) {
            buffer.add(source.next());
        }
        return buffer.size();
    }

    public static final FontCallback LOGGER = FontCallback.forClass(IteratorBackedList.class);
}
