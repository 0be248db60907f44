/*
 * Declares a single callback method that receives one CallbackResult.
 */
package com.welsavex.base;

public interface ResultCallback3 {
    void onResult(CallbackResult result);
}
