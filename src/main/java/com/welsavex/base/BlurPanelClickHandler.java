package com.welsavex.base;

import android.view.View;

import com.welsavex.blank.activity.HomeActivity;

/** Taps on the two background thumbnails: 1 blurs the photo itself, 2 the second image (picking one first when there is none). */
public final class BlurPanelClickHandler extends ClickListener {
    public final HomeActivity activity;
    public final int kind;

    public BlurPanelClickHandler(HomeActivity activity, int kind) {
        super();
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSingleClick(View v) {
        // kind 1 uses category 0; every other kind uses category 1.
        int category = kind == 1 ? 0 : 1;
        // With no group yet for that category, the image picker opens and nothing is selected on
        // this tap.
        if (activity.editorState.textureGroups.get(category) == null) {
            activity.pickBlurLauncher.launch("image/*");
            return;
        }
        activity.selectBlurCategory(category);
    }
}
