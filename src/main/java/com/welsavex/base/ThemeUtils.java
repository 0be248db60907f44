/*
 * Static helpers that resolve colors and color state lists from a Context's theme attributes, plus
 * a check that the theme is AppCompat-based. Each lookup obtains a styled TypedArray and recycles
 * it in a finally block. getDisabledThemeAttrColor builds on both resolvers: it prefers the
 * disabled entry of a stateful list and otherwise fades the plain color by the theme's disabled
 * alpha.
 */
package com.welsavex.base;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

public abstract class ThemeUtils {

    /**
     * Per-thread scratch TypedValue, created on first use and then reused.
     */
    public static final ThreadLocal TL_TYPED_VALUE = new ThreadLocal<>();
    /**
     * A negated attribute matches views that are not enabled.
     */
    public static final int[] DISABLED_STATE_SET = new int[]{-android.R.attr.state_enabled};
    public static final int[] FOCUSED_STATE_SET = new int[]{android.R.attr.state_focused};
    public static final int[] PRESSED_STATE_SET = new int[]{android.R.attr.state_pressed};
    public static final int[] CHECKED_STATE_SET = new int[]{android.R.attr.state_checked};
    public static final int[] EMPTY_STATE_SET = new int[]{};

    /**
     * Single-slot attribute array, overwritten by each color lookup before obtainStyledAttributes
     * is called.
     */
    public static final int[] TEMP_ARRAY = new int[1];

    /**
     * Logs an error when the theme of the given {@link Context} is not a Theme.AppCompat theme
     * (or descendant).
     */
    public static void checkAppCompatTheme(Context context, View view) {
        TypedArray mkTypedArray = context.obtainStyledAttributes(Styleables.AppCompatTheme);
        try {
            // A missing value only logs; nothing is thrown.
            if (!mkTypedArray.hasValue(117)) {
                Log.e("ThemeUtils", "View " + view.getClass() + " is an AppCompat widget that can only be used with a Theme.AppCompat theme (or descendant).");
            }
        } finally {
            mkTypedArray.recycle();
        }
    }

    public static int getDisabledThemeAttrColor(Context context, int i) {
        ColorStateList themeAttrColorStateList = getThemeAttrColorStateList(context, i);
        // For a stateful list, a disabled entry wins if one exists; otherwise the list's default
        // color is returned.
        if (themeAttrColorStateList != null && themeAttrColorStateList.isStateful()) {
            return themeAttrColorStateList.getColorForState(DISABLED_STATE_SET, themeAttrColorStateList.getDefaultColor());
        }
        ThreadLocal threadLocal = TL_TYPED_VALUE;
        TypedValue typedValue = (TypedValue) threadLocal.get();
        if (typedValue == null) {
            typedValue = new TypedValue();
            threadLocal.set(typedValue);
        }
        context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, typedValue, true);
        float f = typedValue.getFloat();
        int themeAttrColor = getThemeAttrColor(context, i);
        // Scales only the alpha: a fully opaque color with a disabledAlpha of 0.5 gets alpha
        // round(127.5) = 128.
        return ColorUtils.setAlphaComponent(themeAttrColor, Math.round(((float) Color.alpha(themeAttrColor)) * f));
    }

    public static int getThemeAttrColor(Context context, int i) {
        int[] iArr = TEMP_ARRAY;
        iArr[0] = i;
        TypedArray mkTypedArray = context.obtainStyledAttributes(null, iArr);
        try {
            // Yields 0, which is transparent, when the attribute is undefined.
            return mkTypedArray.getColor(0, 0);
        } finally {
            mkTypedArray.recycle();
        }
    }

    public static ColorStateList getThemeAttrColorStateList(Context context, int i) {
        int[] iArr = TEMP_ARRAY;
        iArr[0] = i;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(null, iArr);
        try {
            ColorStateList colorStateList = null;
            if (obtainStyledAttributes.hasValue(0)) {
                int resourceId = obtainStyledAttributes.getResourceId(0, 0);
                // A resource id is resolved through Preconditions.getColorStateList first. A zero
                // id or a null result falls back to the TypedArray's own lookup, which returns
                // null when nothing is defined.
                if (!(resourceId == 0 || (colorStateList = Preconditions.getColorStateList(context, resourceId)) == null)) {
                    return colorStateList;
                }
            }
            return obtainStyledAttributes.getColorStateList(0);
        } finally {
            obtainStyledAttributes.recycle();
        }
    }
}
