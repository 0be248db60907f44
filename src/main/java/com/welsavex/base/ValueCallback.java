/*
 * Callback with one method that receives a single value of any type.
 */
package com.welsavex.base;

public interface ValueCallback {
    void onValue(Object value);
}
