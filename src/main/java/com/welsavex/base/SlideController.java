package com.welsavex.base;

import android.view.View;

/** Keeps a view shifted against its ancestors' translation so it appears to stay in place. */
public class SlideController {
    public final SlideState state = new SlideState();
    public final View view;

    public SlideController(View view, SlideConfig config) {
        this.view = view;
        this.state.config = config;
    }

    /** Applies the stored offset to the view. */
    public void apply() {
        // The offset is negated to cancel the ancestors' shift. For example, an offset of 30 gives
        // translationY -30.
        view.setTranslationY(-state.offset);
    }
}
