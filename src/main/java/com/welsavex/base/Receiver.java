/*
 * Callback interface that takes one AdInfo value and returns nothing.
 */
package com.welsavex.base;

public interface Receiver {
    void accept(AdInfo adInfo);
}
