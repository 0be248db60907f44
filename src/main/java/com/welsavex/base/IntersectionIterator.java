/*
 * Lazily walks the first set in its iterator's order and yields only the elements the second set
 * contains. Between hasNext and next it holds one look-ahead element, flagged by ready.
 */
package com.welsavex.base;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;

/** Iterates over the elements of the first set that the second also holds. */
public final class IntersectionIterator implements Iterator {
    public final ElementSet owner;
    private final Iterator source;
    private final Set other;
    private Object next;
    private boolean ready;

    public IntersectionIterator(ElementSet owner, Set first, Set second) {
        this.owner = owner;
        this.source = first.iterator();
        this.other = second;
    }

    @Override
    public boolean hasNext() {
        // Skips elements the second set lacks. Once ready is set, further hasNext calls consume
        // nothing more from the source.
        while (!ready && source.hasNext()) {
            Object candidate = source.next();
            if (other.contains(candidate)) {
                next = candidate;
                ready = true;
            }
        }
        return ready;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Clearing ready makes the following hasNext fetch a fresh candidate instead of returning
        // this one again.
        ready = false;
        return next;
    }
}
