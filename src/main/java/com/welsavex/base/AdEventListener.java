package com.welsavex.base;

import android.os.IInterface;

/**
 * Binder interface for reporting whether an ad event succeeded or failed.
 */
public interface AdEventListener extends IInterface {
    void onSuccess();

    void onFailure();

    /** Gets a stored ad event; ignored unless overridden. */
    default void onEvent(AdEvent event) {
    }
}
