/*
 * GradientPaint subclass whose only constructor passes the given set to its superclass.
 */
package com.welsavex.base;

import java.util.Set;

public final class ScopedSet extends GradientPaint {
    public ScopedSet(Set set) {
        super(set);
    }
}
