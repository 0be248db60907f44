/*
 * A set over a MutableMapBuilder's keys, each mapped to TRUE; add and remove run the builder's
 * mutability check, so EMPTY rejects them.
 */
package com.welsavex.base;

import java.util.AbstractSet;
import java.util.Iterator;

/** A set being built on a MutableMapBuilder; buildSet freezes it. */
public final class MutableSetBuilder extends AbstractSet {
    public static final MutableSetBuilder EMPTY = new MutableSetBuilder(MutableMapBuilder.EMPTY);

    public final MutableMapBuilder backing;

    public MutableSetBuilder(MutableMapBuilder backing) {
        this.backing = backing;
    }

    public MutableSetBuilder() {
        this(new MutableMapBuilder());
    }

    @Override
    public boolean add(Object element) {
        backing.checkIsMutable();
        // A duplicate add returns false without rewriting the entry.
        if (backing.containsKey(element)) {
            return false;
        }
        backing.put(element, Boolean.TRUE);
        return true;
    }

    @Override
    public boolean remove(Object element) {
        backing.checkIsMutable();
        // Every stored value is TRUE, so a non-null old value means the element was present.
        return backing.remove(element) != null;
    }

    @Override
    public Iterator iterator() {
        return backing.keySet().iterator();
    }

    @Override
    public int size() {
        return backing.size();
    }
}
