/*
 * Copies every entry of another GradientPaint's map into this one's map, in the source map's
 * iteration order.
 */
package com.welsavex.base;

import java.util.LinkedHashMap;

public final class LinkedHashMapCopy extends GradientPaint {
    public LinkedHashMapCopy(GradientPaint map) {
        super(1);
        ((LinkedHashMap) this.map).putAll((LinkedHashMap) map.map);
    }
}
