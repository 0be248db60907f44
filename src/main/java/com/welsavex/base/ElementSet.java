/*
 * Presents two sets as one union. Contains and size check both backing sets on every call, while
 * iteration works on a snapshot.
 */
package com.welsavex.base;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/** A live union view of two sets: first's elements, then second's that first lacks. */
public final class ElementSet extends AbstractSet {
    public final Set first;
    public final Set second;

    public ElementSet(Set first, Set second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean contains(Object element) {
        return first.contains(element) || second.contains(element);
    }

    @Override
    public Iterator iterator() {
        // The copy orders elements as first's, then second's new ones, and does not see later
        // changes to either set; the unmodifiable wrapper makes the iterator's remove throw.
        LinkedHashSet union = new LinkedHashSet(first);
        union.addAll(second);
        return java.util.Collections.unmodifiableSet(union).iterator();
    }

    @Override
    public int size() {
        // Each element of second that is missing from first adds one, e.g. {a,b} with {b,c} gives
        // 3.
        int size = first.size();
        for (Object element : second) {
            if (!first.contains(element)) {
                size++;
            }
        }
        return size;
    }
}
