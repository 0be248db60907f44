/*
 * Binder interface with a single argument-less callback, onReady.
 */
package com.welsavex.base;

import android.os.IInterface;

public interface RemoteCallback3 extends IInterface {

    void onReady();
}
