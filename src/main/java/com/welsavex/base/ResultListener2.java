/*
 * Callback that receives an AdInfo result through its single method.
 */
package com.welsavex.base;

public interface ResultListener2 {
    void onResult(AdInfo adInfo);
}
