package com.welsavex.base;

import com.welsavex.blank.activity.HomeActivity;

/** Picks a texture in one of the three texture lists (0, 1, 2) of the image sub-tab. */
public final class BlurSelectHandler implements ValueCallback2 {
    public final HomeActivity activity;
    public final BlurPanelView view;
    public final int category;

    public BlurSelectHandler(HomeActivity activity, BlurPanelView view, int category) {
        this.activity = activity;
        this.view = view;
        this.category = category;
    }

    @Override
    public void onValue(Object item) {
        // item must be a PatternItem. The category is the one fixed when this handler was built.
        activity.selectPattern(view, category, (PatternItem) item);
    }
}
