/*
 * Presents the elements of a base set that the predicate accepts, without copying them: contains,
 * remove, iteration and size are worked out against base on every call, so changes to base show
 * through at once. add refuses elements the predicate rejects, and the iterator filters base's own
 * iterator lazily and passes remove through to it.
 */
package com.welsavex.base;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;

/** A live view of the base set's elements that pass the predicate. */
public class ConcatSet extends AbstractSet {
    public final Set base;
    public final Predicate predicate;

    public ConcatSet(Set base, Predicate predicate) {
        this.base = base;
        this.predicate = predicate;
    }

    @Override
    public boolean add(Object element) {
        // Throws rather than adding, since the view would hide an element the predicate rejects.
        if (!predicate.apply(element)) {
            throw new IllegalArgumentException();
        }
        return base.add(element);
    }

    @Override
    public boolean contains(Object element) {
        return base.contains(element) && predicate.apply(element);
    }

    @Override
    public boolean remove(Object element) {
        // contains runs first, so an element that is in base but rejected by the predicate stays
        // in base and false is returned.
        return contains(element) && base.remove(element);
    }

    @Override
    public Iterator iterator() {
        Iterator source = base.iterator();
        return new Iterator() {
            Object next;
            boolean ready;
            boolean removable;

            @Override
            public boolean hasNext() {
                // Moves the source on until an accepted element is held. Clearing removable when
                // the source advances makes remove() throw after a hasNext() that passed the last
                // returned element, because source.remove() would then remove the wrong one.
                while (!ready && source.hasNext()) {
                    Object candidate = source.next();
                    removable = false;
                    if (predicate.apply(candidate)) {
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
                ready = false;
                removable = true;
                return next;
            }

            @Override
            public void remove() {
                if (!removable) {
                    throw new IllegalStateException();
                }
                removable = false;
                source.remove();
            }
        };
    }

    @Override
    public int size() {
        // Walks the whole of base on each call; the count is not cached.
        int count = 0;
        for (Object element : base) {
            if (predicate.apply(element)) {
                count++;
            }
        }
        return count;
    }
}
