/*
 * Marker listener type that adds nothing to BaseListener.
 */
package com.welsavex.base;

public interface ConfigListener extends BaseListener {
}
