/*
 * Insertion-ordered map with a mutable flag. Once the flag is false, put, putAll, remove and clear
 * throw UnsupportedOperationException; the flag is false for the shared EMPTY instance and for
 * maps built from another map. Insertion refuses null keys and values. Byte-array values are
 * compared and hashed by content, so equals and hashCode agree for maps holding arrays, and
 * mutableCopy returns an editable copy.
 */
package com.welsavex.base;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class LiteMap extends LinkedHashMap {
    public static final LiteMap EMPTY = new LiteMap();
    public boolean mutable;

    static {
        LiteMap emptyMap = EMPTY;
        emptyMap.mutable = false;
    }

    public LiteMap() {
        mutable = true;
    }

    /**
     * Byte arrays get a content hash that starts at the length and folds in each byte as
     * hash*31+b; for example {1,2} gives 2, then 63, then 1955. UnhashableValue is refused with
     * UnsupportedOperationException, and every other value uses its own hashCode.
     */
    public static int hashCodeOf(Object obj) {
        if (obj instanceof byte[]) {
            byte[] bytes = (byte[]) obj;
            Charset charset = LiteInternals.CHARSET;
            int length = bytes.length;
            int hash = length;
            for (int i = 0; i < length; i++) {
                hash = hash * 31 + bytes[i];
            }
            // a zero hash is reported as 1
            if (hash == 0) {
                return 1;
            }
            return hash;
        }
        if (obj instanceof UnhashableValue) {
            throw new UnsupportedOperationException();
        }
        return obj.hashCode();
    }

    /**
     * Leaves mutable at its default false, so the new map rejects edits until the flag is set, as
     * mutableCopy does.
     */
    public LiteMap(Map map) {
        super(map);
    }

    public final LiteMap mutableCopy() {
        // An empty source gives a fresh map, whose constructor already sets the flag.
        if (isEmpty()) {
            return new LiteMap();
        }
        LiteMap copy = new LiteMap(this);
        copy.mutable = true;
        return copy;
    }

    @Override
    public final Set entrySet() {
        return isEmpty() ? Collections.emptySet() : super.entrySet();
    }

    /**
     * Equal when o is a Map of the same size that holds every key with an equal value; when both
     * values are byte arrays they are compared element by element.
     */
    @Override
    public final boolean equals(Object o) {
        boolean equal = true;
        if (o instanceof Map) {
            Map m = (Map) o;
            if (this == m) {
                return true;
            }
            if (size() != m.size()) {
                equal = false;
            } else {
                Iterator it = entrySet().iterator();
                while (true) {
                    boolean flag = true;
                    if (!it.hasNext()) {
                        break;
                    }
                    Map.Entry entry = (Map.Entry) it.next();
                    if (!m.containsKey(entry.getKey())) {
                        equal = false;
                        break;
                    }
                    Object value = entry.getValue();
                    Object value2 = m.get(entry.getKey());
                    if ((value instanceof byte[]) && (value2 instanceof byte[])) {
                        if (!Arrays.equals((byte[]) value, (byte[]) value2)) {
                            equal = false;
                            break;
                        }
                    } else {
                        if (!value.equals(value2)) {
                            flag = false;
                        }
                        if (!flag) {
                            equal = false;
                            break;
                        }
                    }
                }
            }
            return equal;
        }
        return false;
    }

    /**
     * Sums key-hash XOR value-hash over the entries, so entry order does not matter and byte-array
     * values hash by content, which matches equals.
     */
    @Override
    public final int hashCode() {
        int i = 0;
        for (Map.Entry entry : (Set<Map.Entry>) entrySet()) {
            int keyHash = hashCodeOf(entry.getKey());
            i += hashCodeOf(entry.getValue()) ^ keyHash;
        }
        return i;
    }

    @Override
    public final Object put(Object key, Object value) {
        ensureMutable();
        Charset charset = LiteInternals.CHARSET;
        // null keys and values are rejected
        key.getClass();
        value.getClass();
        return super.put(key, value);
    }

    @Override
    public final void putAll(Map map) {
        // Every entry is checked before super.putAll runs, so a null key or value anywhere throws
        // NullPointerException and leaves the map unchanged.
        ensureMutable();
        for (Object key : map.keySet()) {
            Charset charset = LiteInternals.CHARSET;
            // null keys and values are rejected
            key.getClass();
            map.get(key).getClass();
        }
        super.putAll(map);
    }

    @Override
    public final void clear() {
        ensureMutable();
        super.clear();
    }

    @Override
    public final Object remove(Object obj) {
        ensureMutable();
        return super.remove(obj);
    }

    /**
     * Guard called first by put, putAll, clear and remove.
     */
    public final void ensureMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }
}
