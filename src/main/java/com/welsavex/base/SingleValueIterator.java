/*
 * Iterates over a single stored value, returning it exactly once; a null value is still returned
 * once.
 */
package com.welsavex.base;

import java.util.NoSuchElementException;

public final class SingleValueIterator extends BaseIterator {
    public final Object value;
    public boolean consumed;

    public SingleValueIterator(Object value) {
        super(3);
        this.value = value;
    }

    @Override
    public final boolean hasNext() {
        return !this.consumed;
    }

    @Override
    public final Object next() {
        if (this.consumed) {
            // A second call throws, as the Iterator contract requires once elements run out.
            throw new NoSuchElementException();
        }
        this.consumed = true;
        return this.value;
    }
}
