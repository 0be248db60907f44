/*
 * Receives a CallbackResult through its single method, onResult.
 */
package com.welsavex.base;

public interface ResultCallback2
{
    void onResult(CallbackResult result);
}
