/*
 * Fail-fast iterator over an IndexedCollection that returns keys, entries or values depending on
 * kind. It walks indexes from 0 up to size minus one, and a negative cursor means exhausted. The
 * collection's modCount is compared on every next and remove. remove deletes the last returned key
 * through the collection, then adjusts its own expected count and cursor so iteration can go on.
 */
package com.welsavex.base;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Objects;

public final class ArrayIterator implements Iterator {
    public final IndexedCollection source;
    public IndexedCollection owner;
    public int kind;
    public int cursor;
    public int lastReturned;
    public int expectedModCount;

    public ArrayIterator(IndexedCollection c, char marker) {
        source = Objects.requireNonNull(c);
        expectedModCount = c.modCount;
        // An empty collection starts exhausted, so hasNext is false at once.
        cursor = c.isEmpty() ? -1 : 0;
        lastReturned = -1;
    }

    /**
     * kind为0时遍历键，为1时遍历键值对，其余遍历值。
     */
    public ArrayIterator(IndexedCollection c, int i) {
        this(c, '\0');
        kind = i;
        switch (kind) {
            case 1: {
                owner = Objects.requireNonNull(c);
                break;
            }

            case 2: {
                owner = Objects.requireNonNull(c);
                break;
            }

            default: {
                owner = Objects.requireNonNull(c);
                break;
            }
        }
    }

    @Override
    public final boolean hasNext() {
        return cursor >= 0;
    }

    @Override
    public final Object next() {
        final IndexedCollection c = source;
        // Any change to the collection not made through this iterator's remove fails here on the
        // next step.
        if (c.modCount != expectedModCount) {
            throw new ConcurrentModificationException();
        }
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int i = cursor;
        lastReturned = i;

        Object result;
        switch (kind) {
            case 0: {
                result = owner.keys()[i];
                break;
            }

            case 1: {
                result = new IndexedEntry(owner, i);
                break;
            }
            default: {
                result = owner.values()[i];
            }
        }
        // Moves to the next index, or to -1 after the last one; e.g. with size 3, returning index
        // 2 sets cursor to -1.
        cursor = i + 1 >= c.size ? -1 : i + 1;
        return result;
    }

    @Override
    public final void remove() {
        final IndexedCollection c = source;
        if (c.modCount != expectedModCount) {
            throw new ConcurrentModificationException();
        }
        NetworkUtils.checkState("no calls to next() since the last call to remove()", lastReturned >= 0);
        // Raised by 32 before the removal, so later checks pass only if the collection's remove
        // advances modCount by exactly that step.
        expectedModCount += 32;

        c.remove(c.keys()[lastReturned]);

        // Steps back one index and clears lastReturned, so a second remove needs another next
        // first. E.g. after next returned index 1 (cursor 2), the cursor returns to 1. After the
        // last element it goes from -1 to -2 and stays exhausted.
        cursor--;
        lastReturned = -1;
    }

}
