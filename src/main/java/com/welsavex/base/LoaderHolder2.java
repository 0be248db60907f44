/*
 * Sets a zero constant and fetches the class loader at load.
 */
package com.welsavex.base;

public abstract class LoaderHolder2 {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        LoaderHolder2.class.getClassLoader();
    }
}
