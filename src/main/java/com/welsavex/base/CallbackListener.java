/*
 * Declares no members beyond those inherited from BaseCallback.
 */
package com.welsavex.base;

public interface CallbackListener extends BaseCallback {
}
