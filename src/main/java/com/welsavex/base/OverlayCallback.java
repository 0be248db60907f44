/*
 * Marker callback type that adds no members to BaseCallback.
 */
package com.welsavex.base;

public interface OverlayCallback extends BaseCallback {
}
