/*
 * Base for read-only collections: add, addAll, remove, removeAll, retainAll and clear all throw
 * UnsupportedOperationException, and subclasses supply the contents through contains,
 * createIterator and copyInto. toArray relies on copyInto to fill the target array. When a
 * subclass exposes a backing array through getInternalArray, toArray instead copies the range
 * between getStartIndex and getEndIndex directly, keeping the caller's array type.
 */
package com.welsavex.base;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Spliterator;
import java.util.Spliterators;

public abstract class ImmutableCollectionBase extends AbstractCollection implements Serializable {
    /**
     * Shared zero-length array passed by toArray(); for an empty collection this same array is
     * what gets returned.
     */
    public static final Object[] EMPTY_ARRAY = new Object[0];

    /**
     * Fills the target array starting at the given index; toArray always calls it with index 0.
     */
    public abstract int copyInto(int i, Object[] objArr);

    public abstract boolean isPartialView();

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public abstract boolean contains(Object obj);

    public abstract ReadOnlyIterator createIterator();

    public abstract ImmutableSequence getMetadata();

    /**
     * Null by default, which makes toArray take the copyInto path. A subclass that returns an
     * array here must also override getStartIndex and getEndIndex, whose defaults throw.
     */
    public Object[] getInternalArray() {
        return null;
    }

    public int getEndIndex() {
        throw new UnsupportedOperationException();
    }

    public int getStartIndex() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Spliterator spliterator() {
        // The spliterator is built from this collection's own iterator and size, with a fixed set
        // of characteristic flags.
        return Spliterators.spliterator(this, 1296);
    }

    @Override
    public final Object[] toArray() {
        return toArray(EMPTY_ARRAY);
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        // Throws NullPointerException for a null array before any other work.
        objArr.getClass();
        int size = size();
        // For example, size 3 with a caller array of length 0 allocates a new length-3 array of
        // the caller's component type.
        if (objArr.length < size) {
            Object[] internalArray = getInternalArray();
            if (internalArray != null) {
                return Arrays.copyOfRange(internalArray, getStartIndex(), getEndIndex(), objArr.getClass());
            }
            // A fresh, empty array of the caller's component type, filled by copyInto below.
            if (objArr.length != 0) {
                objArr = Arrays.copyOf(objArr, 0);
            }
            objArr = Arrays.copyOf(objArr, size);
        } else if (objArr.length > size) {
            // Following the Collection contract, the slot right after the last element is nulled.
            // For example, size 3 in a length-5 array sets index 3 to null, and copyInto then
            // fills indexes 0 to 2.
            objArr[size] = null;
        }
        copyInto(0, objArr);
        return objArr;
    }
}
