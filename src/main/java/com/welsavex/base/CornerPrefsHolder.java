/*
 * Handles a click on one of the corner radius controls of CornerRadiusPrefsActivity. It reads the
 * radius text from the activity's binding and hands it to CornerUtils.applyRadius, together with a
 * target corner view and a MultiCaseAction callback. The mode fixed at construction picks the
 * branch. The text is read at click time, so the latest input is used.
 */
package com.welsavex.base;

import android.view.View;

import com.welsavex.blank.activity.CornerRadiusPrefsActivity;

public final class CornerPrefsHolder extends ClickListener {
    public final int mode;
    public final CornerRadiusPrefsActivity activity;

    public CornerPrefsHolder(CornerRadiusPrefsActivity cornerRadiusPrefsActivity, int i) {
        super();
        this.mode = i;
        this.activity = cornerRadiusPrefsActivity;
    }

    @Override
    public final void onClick(View view) {
        // mode picks the target view and the callback variant for the entered value
        switch (this.mode) {
            case 0:
                // Modes 0 and 1 both target topLeftView and differ only in the callback code, 3
                // versus 4; modes 0 to 3 each pass their own value plus 3.
                RoundedCornerPresenter cornerRadiusActivityBinding = this.activity.binding;
                CornerUtils.applyRadius(cornerRadiusActivityBinding.topLeftView, cornerRadiusActivityBinding.radiusInput.getText().toString(), new MultiCaseAction(3, this));
                return;
            case 1:
                RoundedCornerPresenter cornerRadiusActivityBinding2 = this.activity.binding;
                CornerUtils.applyRadius(cornerRadiusActivityBinding2.topLeftView, cornerRadiusActivityBinding2.radiusInput.getText().toString(), new MultiCaseAction(4, this));
                return;
            case 2:
                RoundedCornerPresenter cornerRadiusActivityBinding3 = this.activity.binding;
                CornerUtils.applyRadius(cornerRadiusActivityBinding3.topRightView, cornerRadiusActivityBinding3.radiusInput.getText().toString(), new MultiCaseAction(5, this));
                return;
            case 3:
                RoundedCornerPresenter cornerRadiusActivityBinding4 = this.activity.binding;
                CornerUtils.applyRadius(cornerRadiusActivityBinding4.bottomLeftView, cornerRadiusActivityBinding4.radiusInput.getText().toString(), new MultiCaseAction(6, this));
                return;
            // Any mode above 3, or below 0, lands here and targets bottomRightView with code 7.
            default:
                RoundedCornerPresenter cornerRadiusActivityBinding5 = this.activity.binding;
                CornerUtils.applyRadius(cornerRadiusActivityBinding5.bottomRightView, cornerRadiusActivityBinding5.radiusInput.getText().toString(), new MultiCaseAction(7, this));
                return;
        }
    }
}
