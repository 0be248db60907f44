/*
 * Subclass of AppUtils that adds nothing and only forwards its int.
 */
package com.welsavex.base;

public final class TypedAppUtils extends AppUtils {
    public TypedAppUtils(int i) {
        super(i);
    }
}
