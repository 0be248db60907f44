/*
 * Marker interface extending BaseContract without adding any members.
 */
package com.welsavex.base;

public interface CallbackContract extends BaseContract {
}
