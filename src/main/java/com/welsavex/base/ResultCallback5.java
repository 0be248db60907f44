/*
 * Callback interface with a single completion method that takes no arguments.
 */
package com.welsavex.base;

public interface ResultCallback5 {
    void onComplete();
}
