/*
 * Wraps a sorted set with a predicate held by ConcatSet. The comparator and range views come from
 * the base set, and each range view is wrapped again with the same predicate.
 */
package com.welsavex.base;

import java.util.Comparator;
import java.util.SortedSet;

/** A filtered view of a sorted set that stays sorted. */
public final class SortedSetUnion extends ConcatSet implements SortedSet {
    public SortedSetUnion(SortedSet base, Predicate predicate) {
        super(base, predicate);
    }

    private SortedSet sorted() {
        return (SortedSet) base;
    }

    @Override
    public Comparator comparator() {
        return sorted().comparator();
    }

    @Override
    public SortedSet subSet(Object fromElement, Object toElement) {
        return new SortedSetUnion(sorted().subSet(fromElement, toElement), predicate);
    }

    @Override
    public SortedSet headSet(Object toElement) {
        return new SortedSetUnion(sorted().headSet(toElement), predicate);
    }

    @Override
    public SortedSet tailSet(Object fromElement) {
        return new SortedSetUnion(sorted().tailSet(fromElement), predicate);
    }

    @Override
    public Object first() {
        // Takes the first element that iterator() returns, so ConcatSet's iterator decides the
        // result.
        return iterator().next();
    }

    @Override
    public Object last() {
        // Walks down from the base's last element, cutting each rejected element off with headSet.
        // If no element passes, the view empties and last() throws NoSuchElementException.
        SortedSet rest = sorted();
        while (true) {
            Object last = rest.last();
            if (predicate.apply(last)) {
                return last;
            }
            rest = rest.headSet(last);
        }
    }
}
