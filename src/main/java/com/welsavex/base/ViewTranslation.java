package com.welsavex.base;

import android.view.View;

/** Reads a view's vertical translation. */
public final class ViewTranslation {
    private ViewTranslation() {
    }

    /**
     * Y only; any X translation is ignored.
     */
    public static float getTranslation(View view) {
        return view.getTranslationY();
    }
}
