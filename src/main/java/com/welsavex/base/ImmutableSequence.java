/*
 * Read-only sequence base: subclasses supply asList(), and iteration runs through ArrayIterator
 * over an array copy of that list, with every mutator throwing.
 */
package com.welsavex.base;

import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

/** An immutable sequence of elements. */
public abstract class ImmutableSequence {
    /**
     * A shared iterator with no elements, where both hasNext and hasPrevious are false at position
     * 0.
     */
    public static final SequenceIterator EMPTY_ITERATOR = new ArrayIterator(new Object[0], 0, 0);

    public abstract List asList();

    public boolean isEmpty() {
        return asList().isEmpty();
    }

    /**
     * Copies the list, so later changes to it are not seen; index is the starting cursor, and an
     * index at or past the size gives an iterator with nothing left ahead.
     */
    public SequenceIterator listIterator(int index) {
        List list = asList();
        return new ArrayIterator(list.toArray(), list.size(), index);
    }

    /** Iterates over the first count slots of an array. */
    public static final class ArrayIterator implements SequenceIterator {
        private final Object[] array;
        private final int count;
        private int position;

        public ArrayIterator(Object[] array, int count, int position) {
            this.array = array;
            this.count = count;
            this.position = position;
        }

        @Override
        public boolean hasNext() {
            return position < count;
        }

        /**
         * The cursor sits between elements: on [a, b] from 0, next() gives a and moves to 1, then
         * previous() steps back to 0 and gives a again.
         */
        @Override
        public Object next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            return array[position++];
        }

        @Override
        public boolean hasPrevious() {
            return position > 0;
        }

        @Override
        public Object previous() {
            if (!hasPrevious()) {
                throw new NoSuchElementException();
            }
            return array[--position];
        }

        @Override
        public int nextIndex() {
            return position;
        }

        @Override
        public int previousIndex() {
            return position - 1;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public void set(Object o) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void add(Object o) {
            throw new UnsupportedOperationException();
        }
    }

    /** An empty sequence. */
    public static ImmutableSequence empty() {
        return ArraySequence.EMPTY;
    }

    /**
     * The JDK's shared immutable empty list, raw-typed to match asList().
     */
    static List emptyList() {
        return Collections.EMPTY_LIST;
    }
}
