package com.welsavex.base.handler;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.welsavex.base.PermissionPopup;

/**
 * Lifecycle observer bound to its owner's onDestroy callback: it takes down the permission popup.
 */
final class PermissionInterceptor$PopupLifecycleObserver implements DefaultLifecycleObserver {
    @Override public final void onDestroy(LifecycleOwner source) {
        int vgId = PermissionPopup.popupId;
        PermissionPopup.dismiss(vgId);
    }
}
