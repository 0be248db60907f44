package com.welsavex.base.handler;

import com.welsavex.base.LifecycleObserver;
import com.welsavex.base.LifecycleOwner;
import com.welsavex.base.PermissionPopup;

/**
 * Lifecycle observer bound to its owner's onDestroy callback.
 */
final class PermissionInterceptor$PopupLifecycleObserver implements LifecycleObserver {
    @Override public final void onDestroy(LifecycleOwner source) {
        int vgId = PermissionPopup.popupId;
        throw null;
    }
}
