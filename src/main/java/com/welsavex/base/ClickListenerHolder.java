package com.welsavex.base;

import android.view.View;

import com.welsavex.blank.activity.CornerRadiusPrefsActivity;

/**
 * Clicks of the corner-radius screen: 0 toolbar back (finish with the result), 1 link/unlink the
 * four corners, 2 reset to zero (same as the reset menu item).
 */
public final class ClickListenerHolder implements View.OnClickListener {
    public final CornerRadiusPrefsActivity activity;
    public final int kind;

    public ClickListenerHolder(CornerRadiusPrefsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Any kind other than 0 or 1 resets the radii.
        switch (kind) {
            case 0:
                activity.saveResultToIntent();
                return;
            case 1:
                activity.toggleLinked();
                return;
            default:
                activity.resetRadii();
        }
    }
}
