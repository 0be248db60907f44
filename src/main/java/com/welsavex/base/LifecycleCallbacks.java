/*
 * Start, stop and reset callbacks, with no ordering enforced here.
 */
package com.welsavex.base;

public interface LifecycleCallbacks {

    void onStart();

    void onStop();

    void onReset();
}
