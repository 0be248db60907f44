package com.welsavex.base;

import android.view.View;

import com.welsavex.blank.activity.HomeActivity;

/** The blur-radius label (0) and its value label (1) put the radius back to the stored default. */
public final class BlurClickHandler extends ClickListener {
    public final HomeActivity activity;
    public final BlurPanelView view;
    public final int kind;

    public BlurClickHandler(HomeActivity activity, BlurPanelView view, int kind) {
        super();
        this.activity = activity;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onSingleClick(View v) {
        // Falls back to 10 when no default radius is stored; both labels reset the radius the same
        // way.
        float radius = PreferenceStore.get("").prefs.getFloat("default_blur_radius", 10f);
        view.blurRadiusSlider.setValue(radius);
        activity.setBlurRadius(view, radius, true);
    }
}
