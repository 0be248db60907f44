/*
 * Growable list of objects backed by an array. elements holds the items, size counts how many are
 * in use, and slots past size are spare capacity. Every mutator first calls ensureMutable, then
 * increments modCount so the base class can detect changes. A shared empty instance is built once
 * over a zero-length array.
 */
package com.welsavex.base;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ObjectArrayList extends ProtoListBase implements RandomAccess
{
    public static final ObjectArrayList EMPTY_LIST;
    public static final Object[] EMPTY_ARRAY;

    static {
        EMPTY_ARRAY = new Object[0];
        ObjectArrayList list = new ObjectArrayList(ObjectArrayList.EMPTY_ARRAY, 0, false);
        EMPTY_LIST = list;
    }

    public Object[] elements;
    public int size;

    @Override
    public final void add(int index, Object element) {
        this.ensureMutable();
        // An index equal to size is allowed and appends. Negative or larger indexes fall through
        // to the exception below.
        if (index >= 0) {
            int size = this.size;
            if (index <= size) {
                final int newIndex = index + 1;
                final Object[] elements = this.elements;
                // With spare room, the tail shifts one slot right in place. For example, with size
                // 3 and index 1, elements 1..2 move to 2..3.
                if (size < elements.length) {
                    System.arraycopy(elements, index, elements, newIndex, size - index);
                } else {
                    // When the array is full, a larger one is allocated and the prefix and tail
                    // are copied around the gap, so the insert is done in one pass.
                    final Object[] elements2 = new Object[Helpers.grownCapacity(elements.length, 3, 2, 1, 10)];
                    System.arraycopy(this.elements, 0, elements2, 0, index);
                    System.arraycopy(this.elements, index, elements2, newIndex, this.size - index);
                    this.elements = elements2;
                }
                this.elements[index] = element;
                this.size++;
                ++this.modCount;
                return;
            }
        }
        throw new IndexOutOfBoundsException(Helpers.concat("Index:", index, ", Size:", this.size));
    }

    @Override
    public final boolean add(Object element) {
        this.ensureMutable();
        final int size = this.size;
        final Object[] elements = this.elements;
        // The array grows only when every slot is used, and the new length comes from
        // Helpers.grownCapacity applied to the old length.
        if (size == elements.length) {
            final int length = elements.length;
            this.elements = Arrays.copyOf(elements, Helpers.grownCapacity(length, 3, 2, 1, 10));
        }
        this.elements[this.size++] = element;
        ++this.modCount;
        return true;
    }

    public ObjectArrayList(final Object[] elements, final int size, final boolean b) {
        super(b);
        this.elements = elements;
        this.size = size;
    }

    public final void checkIndex(final int n) {
        // Valid indexes run from 0 to size - 1, so get, set and remove never reach the spare
        // slots.
        if (n < 0 || n >= this.size) {
            throw new IndexOutOfBoundsException(Helpers.concat("Index:", n, ", Size:", this.size));
        }
    }

    @Override
    public final Object get(final int n) {
        this.checkIndex(n);
        return this.elements[n];
    }

    @Override
    public final Object remove(final int n) {
        this.ensureMutable();
        this.checkIndex(n);
        final Object[] elements = this.elements;
        final Object o = elements[n];
        final int size = this.size;
        // Removing the last element needs no shift. Otherwise every later element moves one slot
        // left.
        if (n < size - 1) {
            System.arraycopy(elements, n + 1, elements, n, size - n - 1);
        }
        --this.size;
        ++this.modCount;
        return o;
    }

    @Override
    public final Object set(final int n, final Object o) {
        this.ensureMutable();
        this.checkIndex(n);
        final Object[] elements = this.elements;
        final Object o2 = elements[n];
        elements[n] = o;
        ++this.modCount;
        return o2;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final ResizableList mutableCopyWithCapacity(final int n) {
        // A capacity below size is rejected. Capacity 0 can only pass when size is 0, and it
        // reuses the shared empty array. Any other capacity copies into a new array padded with
        // nulls.
        if (n < this.size) {
            throw new IllegalArgumentException();
        }
        return new ObjectArrayList((n == 0) ? ObjectArrayList.EMPTY_ARRAY : Arrays.copyOf(this.elements, n), this.size, true);
    }
}
