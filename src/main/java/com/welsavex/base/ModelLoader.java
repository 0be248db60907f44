/*
 * Declares whether an object is handled and how load data is built for it.
 */
package com.welsavex.base;

public interface ModelLoader {
    LoaderData buildLoadData(Object p1, int p2, int p3, LoadOptions p4);

    boolean handles(Object p1);
}
