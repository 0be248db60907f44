/*
 * Static pass-throughs to TextView's relative (start/end-aware) compound-drawable and text-locale
 * methods, so callers reach them through one place.
 */
package com.welsavex.base;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import java.util.Locale;

public abstract class TextViewUtils {
    public static Drawable[] getRelativeDrawables(TextView textView) {
        return textView.getCompoundDrawablesRelative();
    }

    /**
     * Arguments are in start, top, end, bottom order, and each drawable is sized to its own
     * intrinsic bounds.
     */
    public static void setRelativeDrawablesWithIntrinsicBounds(TextView textView, Drawable drawable, Drawable drawable2, Drawable drawable3, Drawable drawable4) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, drawable2, drawable3, drawable4);
    }

    public static void setTextLocale(TextView textView, Locale locale) {
        textView.setTextLocale(locale);
    }
}
