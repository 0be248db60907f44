package com.welsavex.base;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/** Starts Glide loads for a view. */
public final class ImageLoader {
    private ImageLoader() {
    }

    /** Glide's request manager for a view (Glide.with(view)). */
    public static RequestManager with(View view) {
        return Glide.with(view);
    }

    /** One colour item per "#RRGGBB" entry (the editor's colour lists). */
    public static java.util.ArrayList fromSource(String[] hexColors) {
        return ListSources.items(hexColors);
    }

    /** One gradient item per colour set. */
    public static java.util.ArrayList fromSets(String[][] sets) {
        return ListSources.gradientItems(sets);
    }

    /** One pie-symmetry stripe pattern per palette. */
    public static java.util.ArrayList fromPalettes(String[][] palettes) {
        return ListSources.pieItems(palettes);
    }
}
