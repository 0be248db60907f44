package com.welsavex.base;

import com.google.android.material.slider.Slider;
import com.welsavex.blank.activity.CornerRadiusPrefsActivity;
import com.welsavex.blank.activity.ScalingPrefsActivity;

/**
 * Slider moves on the default-preference screens. Corner screen: 0 top-left (all four corners
 * while they share one slider), 1 top-right, 2 bottom-right, 3 bottom-left; each value is stored at
 * once. Scaling screen (4): the value is shown on the preview and stored. Only user moves count.
 */
public final class SliderChangeListener implements Slider.OnChangeListener {
    public final Object activity;
    public final int kind;

    public SliderChangeListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        // Programmatic value changes are ignored, so restoring saved values does not store them
        // again.
        if (!fromUser) {
            return;
        }
        if (kind == 4) {
            ScalingPrefsActivity scaling = (ScalingPrefsActivity) activity;
            scaling.updatePreview(value);
            // The preview is updated first, then the value is stored.
            ScalingPrefsActivity.saveScale(scaling, value);
            return;
        }
        // Every kind except 4 belongs to the corner screen. Any other activity here throws.
        CornerRadiusPrefsActivity corner = (CornerRadiusPrefsActivity) activity;
        CornerRadii radii = corner.cornerRadii;
        // The radii are marked as edited before they are stored.
        radii.changed = true;
        switch (kind) {
            case 0:
                radii.topLeft = value;
                // "linked" false means the four corners share this one slider.
                if (!radii.linked) {
                    radii.topRight = value;
                    radii.bottomRight = value;
                    radii.bottomLeft = value;
                }
                break;
            case 1:
                radii.topRight = value;
                break;
            case 2:
                radii.bottomRight = value;
                break;
            // Kind 3, and any unlisted kind other than 4, sets the bottom-left corner.
            default:
                radii.bottomLeft = value;
        }
        // The radii are stored first, then the summary and preview are refreshed from the updated
        // values.
        corner.storeRadii();
        corner.updateSummary();
        corner.updatePreview();
    }
}
