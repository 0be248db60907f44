/*
 * Set view of a MapBase's entries. Lookups and size go through the map's backingMap and iteration
 * through an EntrySetIterator over the map. remove works on the map's container: it empties the
 * removed value collection and lowers the container's totalSize by that collection's size.
 * removeAll and retainAll first try bulk operations. When those throw
 * UnsupportedOperationException, removeAll removes elements one at a time and retainAll keeps only
 * the matching keys in the map's key set.
 */
package com.welsavex.base;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class EntrySetView extends AbstractSetBase
{
    public final MapBase map;
    public EntrySetView(final MapBase multimap) {
        super();
        this.map = multimap;
    }

    @Override
    public final void clear() {
        map.clear();
    }

    @Override
    public final boolean contains(final Object o) {
        final Collection<?> collection = map.backingMap.entrySet();
        Objects.requireNonNull(collection);
        // A ClassCastException or NullPointerException from the lookup means the object cannot be
        // one of these entries, so the answer is false.
        try {
            return collection.contains(o);
        }
        catch (ClassCastException | NullPointerException ex) {
            return false;
        }
    }

    @Override
    public final boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new EntrySetIterator(map);
    }

    @Override
    public final boolean remove(final Object o) {
        if (!this.contains(o)) {
            return false;
        }
        final Map.Entry<Object, Object> entry = (Map.Entry<Object, Object>)o;
        Objects.requireNonNull(entry);
        final Object key = entry.getKey();
        final MapContainer multiposeSharedState = map.container;
        final Map<Object, Object> map = (Map<Object, Object>)multiposeSharedState.entries;
        Object o2 = null;
        try {
            o2 = map.remove(key);
        }
        catch (ClassCastException | NullPointerException ex) {}
        final Collection<Object> collection = (Collection<Object>)o2;
        if (collection != null) {
            final int size = collection.size();
            collection.clear();
            // Removing a key whose collection holds 3 values drops totalSize from 10 to 7; the
            // collection is emptied too, so anyone still holding it sees no values.
            multiposeSharedState.totalSize -= size;
        }
        return true;
    }

    @Override
    public final boolean removeAll(final Collection<?> collection) {
        try {
            if (collection == null) {
                // throw null raises a NullPointerException, and the catch below does not handle
                // it, so a null argument fails before either path runs.
                throw null;
            }
            return SetUtils.removeAllImpl((AbstractSetBase)this, (Collection)collection);
        }
        catch (UnsupportedOperationException ex) {
            final Iterator<?> iterator = collection.iterator();
            boolean b = false;
            while (true) {
                final boolean hasNext = iterator.hasNext();
                if (!hasNext) {
                    return b;
                }
                // The result is true if any single removal matched.
                b |= this.remove(iterator.next());
            }
        }
    }

    @Override
    public final boolean retainAll(final Collection<?> collection) {
        try {
            if (collection == null) {
                throw null;
            }
            return super.retainAll(collection);
        }
        catch (UnsupportedOperationException ex) {
            final int size = collection.size();
            int capacity;
            // Sizes the set for the expected keys at load factor 0.75: 2 gives 3, 6 gives
            // ceil(8.0) = 8, and 2^30 or more gives Integer.MAX_VALUE.
            if (size < 3) {
                ArgumentChecks.checkNonnegative(size, "expectedSize");
                capacity = size + 1;
            }
            else if (size < 1073741824) {
                capacity = (int)Math.ceil(size / 0.75);
            }
            else {
                capacity = Integer.MAX_VALUE;
            }
            final HashSet<Object> set = new HashSet<>(capacity);
            for (final Object next : collection) {
                if (this.contains(next)) {
                    // Only Map.Entry elements contribute keys; any other element is skipped.
                    if (!(next instanceof Map.Entry)) {
                        continue;
                    }
                    set.add(((Map.Entry)next).getKey());
                }
            }
            // Retaining by key drops every entry whose key was not matched; the result is true if
            // the key set changed.
            return this.map.keySet().retainAll(set);
        }
    }

    @Override
    public final int size() {
        return this.map.backingMap.size();
    }
}
