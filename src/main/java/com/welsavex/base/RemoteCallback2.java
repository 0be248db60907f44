package com.welsavex.base;

import android.os.IInterface;

/**
 * A remote interface with one event notification method.
 */
public interface RemoteCallback2 extends IInterface {
    void notifyEvent();
}
