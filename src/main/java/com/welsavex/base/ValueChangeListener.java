/*
 * Notified with a new float value and whether the user caused the change.
 */
package com.welsavex.base;

public interface ValueChangeListener {
    void onValueChanged(float value, boolean fromUser);
}
