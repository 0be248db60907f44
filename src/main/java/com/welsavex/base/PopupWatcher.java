package com.welsavex.base;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.AutoCompleteTextView;

/**
 * Watches the drop-down of an exposed-dropdown text field (as Material's dropdown end-icon helper
 * does): keeps whether the popup shows, turns the end icon to match and can close the popup.
 */
public final class PopupWatcher {
    /** The text field with the drop-down. */
    public final AutoCompleteTextView autoCompleteView;
    /** Same field as {@link #autoCompleteView}. */
    public final AutoCompleteTextView autoCompleteTextView;
    /** The arrow icon at the end of the field, or null. */
    public final View endIconView;
    /** Turns the end icon between closed (0) and open (180 degrees). */
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    /** Whether the popup showed at the last check. */
    public boolean popupShowing;

    public PopupWatcher(AutoCompleteTextView autoCompleteView, View endIconView) {
        this.autoCompleteView = autoCompleteView;
        this.autoCompleteTextView = autoCompleteView;
        this.endIconView = endIconView;
        // One turn of the icon lasts 150 ms.
        animator.setDuration(150L);
        animator.addUpdateListener(animation -> {
            if (this.endIconView != null) {
                float fraction = (float) animation.getAnimatedValue();
                // popupShowing is read on every frame: opening turns the icon from 0 to 180
                // degrees, closing from 180 to 0.
                this.endIconView.setRotation(popupShowing ? 180f * fraction : 180f * (1f - fraction));
            }
        });
    }

    /** Turns the end icon when the popup opened or closed since the last check. */
    public void updatePopupState(boolean showing) {
        // Reporting the same state again does not restart the turn.
        if (showing != popupShowing) {
            popupShowing = showing;
            // Cancelling first ends a running turn. The new turn starts at fraction 0, so an icon
            // halfway open at 90 degrees jumps to 180 when it starts closing.
            prepare();
            animator.start();
        }
    }

    /** Stops a running turn of the icon so a new one starts from the current state. */
    public void prepare() {
        animator.cancel();
    }

    /** Closes the drop-down. */
    public void close() {
        autoCompleteView.dismissDropDown();
        // The state is reported as closed so the icon turns back; nothing turns if it was already
        // closed.
        updatePopupState(false);
    }
}
