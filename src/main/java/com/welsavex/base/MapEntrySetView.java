/*
 * A Set view over a map, serving either as the entry set or key set of a NodeMap, or as a view
 * over an ArrayBackedMap. In the NodeMap modes, removals and clears go straight to the map, so the
 * view and the map stay in step. The ArrayBackedMap mode falls back to the inherited AbstractSet
 * behaviour built on ArrayMapIterator. Size is read live from the map's nodeCount or entryCount
 * rather than stored in the view.
 */
package com.welsavex.base;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MapEntrySetView extends AbstractSet {
    /**
     * Must be a NodeMap in modes 0 and 1 and an ArrayBackedMap otherwise; any other type makes the
     * casts below throw ClassCastException.
     */
    public final Map backing;
    // 0 views entries, 1 views keys, anything else views an ArrayBackedMap.
    public final int mode;

    public MapEntrySetView(Map map, int i) {
        super();
        this.mode = i;
        this.backing = map;
    }

    @Override
    public boolean remove(Object obj) {
        boolean z;
        switch (this.mode) {
            case 0:
                NodeMap map = (NodeMap) this.backing;
                MapNode found = null;
                // An object that is not a Map.Entry can never be in an entry set, so it is
                // rejected without a lookup.
                if (!(obj instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) obj;
                Object key = entry.getKey();
                try {
                    // A null key is treated as absent without asking the map.
                    if (key != null) {
                        found = map.findNode(key, false);
                    } else {
                        found = null;
                    }
                } catch (ClassCastException e) {
                }
                // A ClassCastException from findNode, raised by a key the map cannot compare, is
                // swallowed and leaves found null. The entry matches only when the stored value
                // also equals the given one, with two nulls counting as equal; for example, a map
                // holding a=1 removes entry a=1 but not a=2.
                MapNode match = found != null && Objects.equals(found.value, entry.getValue()) ? found : null;
                if (match == null) {
                    return false;
                }
                map.removeNode(match, true);
                return true;
            case 1:
                NodeMap keyMap = (NodeMap) this.backing;
                MapNode keyNode = null;
                try {
                    // Null keys are skipped, so removing null always returns false.
                    if (obj != null) {
                        keyNode = keyMap.findNode(obj, false);
                    }
                } catch (ClassCastException e2) {
                }
                if (keyNode != null) {
                    keyMap.removeNode(keyNode, true);
                    z = true;
                } else {
                    z = false;
                }
                return z;
            default:
                // Searches linearly through the iterator and removes through it on a match.
                return super.remove(obj);
        }
    }

    @Override
    public void clear() {
        switch (this.mode) {
            case 0:
                ((NodeMap) this.backing).clear();
                return;
            case 1:
                ((NodeMap) this.backing).clear();
                return;
            default:
                // Removes the elements one by one through the iterator.
                super.clear();
                return;
        }
    }

    @Override
    public boolean contains(Object obj) {
        MapNode found = null;
        switch (this.mode) {
            case 0:
                NodeMap map = (NodeMap) this.backing;
                if (!(obj instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) obj;
                Object key = entry.getKey();
                try {
                    if (key != null) {
                        found = map.findNode(key, false);
                    } else {
                        found = null;
                    }
                } catch (ClassCastException e) {
                }
                // Uses the same lookup and value match as remove, without changing the map.
                return (found != null && Objects.equals(found.value, entry.getValue())) && found != null;
            case 1:
                return ((NodeMap) this.backing).containsKey(obj);
            default:
                return super.contains(obj);
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.mode) {
            case 0:
                // The view's mode is passed on to the iterator unchanged.
                return new NodeMapIterator((NodeMap) this.backing, 0);
            case 1:
                return new NodeMapIterator((NodeMap) this.backing, 1);
            default:
                return new ArrayMapIterator((ArrayBackedMap) this.backing);
        }
    }

    @Override
    public final int size() {
        switch (this.mode) {
            case 0:
                return ((NodeMap) this.backing).nodeCount;
            case 1:
                return ((NodeMap) this.backing).nodeCount;
            default:
                return ((ArrayBackedMap) this.backing).entryCount;
        }
    }
}
