/*
 * Binder interface extending IInterface that adds no methods of its own.
 */
package com.welsavex.base;

import android.os.IInterface;

public interface RemoteService2 extends IInterface {
}
