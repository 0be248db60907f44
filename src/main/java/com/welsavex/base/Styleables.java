package com.welsavex.base;

import com.welsavex.whiteborder.R;

/** Attribute sets read with obtainStyledAttributes (each array sorted by attribute id). */
public final class Styleables {
    private Styleables() {
    }

    /** A settings row: index 0 whether its bottom divider shows (boolean), 1 its title (string). */
    public static final int[] categoryItemLayout = {R.attr.cilShowDivider, R.attr.cilTitle};

    /** The AppCompat theme attributes. */
    public static final int[] AppCompatTheme = androidx.appcompat.R.styleable.AppCompatTheme;
}
