/*
 * Loads drawable resources through AppCompatResources, so vector drawables resolve on older
 * platform versions too.
 */
package com.welsavex.base;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/** Drawable lookups that also handle vector drawables. */
public final class DrawableHelper {
    /**
     * Private: the class holds only static helpers.
     */
    private DrawableHelper() {
    }

    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
