package com.welsavex.base;

import java.util.AbstractSet;

/** Base of the mutable sets that support removeAll through DeviceUtils.removeAllFrom. */
public abstract class MutableSetBase extends AbstractSet {
    @Override
    public boolean removeAll(java.util.Collection collection) {
        // All removal goes through DeviceUtils.removeAllFrom, not AbstractSet's own loop.
        return DeviceUtils.removeAllFrom(this, collection);
    }
}
