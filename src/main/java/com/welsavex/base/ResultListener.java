/*
 * Callback pair: onSuccess receives the call and its response, and onFailure receives the call and
 * the error.
 */
package com.welsavex.base;

public interface ResultListener {
    void onSuccess(d9 call, nK response);

    void onFailure(d9 call, Throwable t);
}
