/*
 * A LinkedHashMap whose put, remove and clear throw UnsupportedOperationException once isReadOnly
 * is set; the shared EMPTY instance is frozen when the class loads.
 */
package com.welsavex.base;

import java.util.LinkedHashMap;

/** Backing map of a set or map builder: mutable until it is marked read-only. */
public final class MutableMapBuilder extends LinkedHashMap {
    public static final MutableMapBuilder EMPTY;

    static {
        EMPTY = new MutableMapBuilder();
        EMPTY.isReadOnly = true;
    }

    public boolean isReadOnly;

    /**
     * size is refreshed after put and remove and zeroed by clear; it is a field separate from the
     * map's own size().
     */
    public int size;

    public void checkIsMutable() {
        if (isReadOnly) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public Object put(Object key, Object value) {
        checkIsMutable();
        Object old = super.put(key, value);
        size = super.size();
        return old;
    }

    @Override
    public void clear() {
        checkIsMutable();
        super.clear();
        size = 0;
    }

    @Override
    public Object remove(Object key) {
        checkIsMutable();
        Object old = super.remove(key);
        size = super.size();
        return old;
    }
}
