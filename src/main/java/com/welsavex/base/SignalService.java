/*
 * Binder interface type with no methods beyond those of IInterface.
 */
package com.welsavex.base;

import android.os.IInterface;

public interface SignalService extends IInterface {
}
