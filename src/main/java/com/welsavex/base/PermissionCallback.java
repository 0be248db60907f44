package com.welsavex.base;

/** Told when the requested permissions are granted. */
public interface PermissionCallback {
    /**
     * Takes no arguments; the caller knows which permissions it asked for.
     */
    void onGranted();
}
