package com.welsavex.base;

import java.util.Collections;
import java.util.Map;

/** Request headers as an unmodifiable name-to-value map. */
public final class HeadersWrapper {
    public final Map map;

    public HeadersWrapper(Map map) {
        // A read-only view: writes through map throw, but later changes to the map passed in still
        // show through it.
        this.map = Collections.unmodifiableMap(map);
    }
}
