/*
 * Routes a value reported through OnScaleChangeListener to one adjustment of a CanvasPanelView,
 * chosen by the index given at construction: stroke width, rotation, alpha, text scaling or
 * background shadow.
 */
package com.welsavex.base;

import com.welsavex.blank.activity.HomeActivity;

public final class HomeActivityScaleListener implements OnScaleChangeListener {
    public final int index;
    public final HomeActivity activity;
    public final CanvasPanelView item;

    public HomeActivityScaleListener(HomeActivity homeActivity, CanvasPanelView canvasPanelView, int i) {
        this.index = i;
        this.activity = homeActivity;
        this.item = canvasPanelView;
    }

    /**
     * Nothing changes when z is false; only a true z applies f. For example, index 2 with
     * onScale(0.5f, true) calls setImageAlpha(item, 0.5f), while onScale(0.5f, false) does
     * nothing.
     */
    @Override
    public final void onScale(float f, boolean z) {
        int i = this.index;
        CanvasPanelView canvasPanelView = this.item;
        HomeActivity homeActivity = this.activity;
        switch (i) {
            case 0: {
                int defaultIndex = HomeActivity.DEFAULT_INDEX;
                if (z) {
                    homeActivity.setStrokeWidth(canvasPanelView, f);
                    return;
                }
                return;
            }
            case 1: {
                int defaultIndex = HomeActivity.DEFAULT_INDEX;
                if (z) {
                    homeActivity.setImageRotation(canvasPanelView, f);
                    return;
                }
                return;
            }
            case 2: {
                int defaultIndex = HomeActivity.DEFAULT_INDEX;
                if (z) {
                    homeActivity.setImageAlpha(canvasPanelView, f);
                    return;
                }
                return;
            }
            case 3: {
                int defaultIndex = HomeActivity.DEFAULT_INDEX;
                if (z) {
                    // Index 3 updates both the panel's scaling text and the activity's image scale
                    // with the same value, passing false to scaleImage.
                    canvasPanelView.setScalingText(f);
                    homeActivity.scaleImage(f, false);
                    return;
                }
                return;
            }
            // Every index other than 0 to 3, negative ones included, falls through to the
            // background shadow.
            default: {
                int defaultIndex = HomeActivity.DEFAULT_INDEX;
                if (z) {
                    homeActivity.setBgShadow(canvasPanelView, f);
                    return;
                }
                return;
            }
        }
    }
}
