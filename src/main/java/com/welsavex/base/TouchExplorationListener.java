/*
 * Reacts to accessibility touch-exploration changes by hiding or exposing the end icon of a
 * PopupWatcher's text view to accessibility services.
 */
package com.welsavex.base;

import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final CornerLabelFormatter delegate;

    public TouchExplorationListener(CornerLabelFormatter delegate) {
        this.delegate = delegate;
    }

    /**
     * Equality and hash follow the delegate, so listeners built on equal delegates are equal and
     * can stand in for each other wherever listeners are matched by equals.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return !(other instanceof TouchExplorationListener) ? false : this.delegate.equals(((TouchExplorationListener) other).delegate);
        }
    }

    @Override
    public int hashCode() {
        return this.delegate.hashCode();
    }

    @Override
    public void onTouchExplorationStateChanged(boolean enabled) {
        PopupWatcher watcher = (PopupWatcher) this.delegate.payload;
        AutoCompleteTextView textView = watcher.autoCompleteTextView;
        // Only a non-editable text view is changed: touch exploration on gives 2
        // (IMPORTANT_FOR_ACCESSIBILITY_NO), off gives 1 (YES).
        if (textView != null && !ColorResolver.isEditable(textView)) {
            View endIconView = watcher.endIconView;
            int importance;
            if (enabled) {
                importance = 2;
            } else {
                importance = 1;
            }

            endIconView.setImportantForAccessibility(importance);
        }
    }
}
