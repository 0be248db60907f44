/*
 * Receives a single value of any type through onValue.
 */
package com.welsavex.base;

public interface ValueCallback2 {

    void onValue(Object obj);
}
