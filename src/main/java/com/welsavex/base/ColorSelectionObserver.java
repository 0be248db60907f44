package com.welsavex.base;

import androidx.lifecycle.Observer;

import com.welsavex.blank.activity.BgColorPrefsActivity;

/** Kind 1: keeps the background-colour screen's selected colour in step with its colour state. */
public final class ColorSelectionObserver implements Observer<Integer> {
    public final int kind;
    public final BgColorPrefsActivity activity;

    public ColorSelectionObserver(int kind, BgColorPrefsActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Integer color) {
        // A null value is ignored, so selectedColor keeps its last colour.
        if (color != null) {
            activity.selectedColor = color;
        }
    }
}
