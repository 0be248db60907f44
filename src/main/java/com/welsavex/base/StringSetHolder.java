/*
 * Wraps a set of items with value equality. Two holders are equal only when both are exactly this
 * class and their sets are equal, and the hash comes from the same set to stay consistent with
 * that.
 */
package com.welsavex.base;

import java.util.HashSet;

public final class StringSetHolder {
    public final HashSet items = new HashSet();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj != null && StringSetHolder.class == obj.getClass() && this.items.equals(((StringSetHolder) obj).items);
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode();
    }
}
