/*
 * LinearLayout.LayoutParams subclass whose three constructors pass straight to the parent: from
 * XML attributes, from a width and height, or copied from other layout params.
 */
package com.welsavex.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * LinearLayout的布局属性。
 */
public class LinearLayoutParams extends LinearLayout.LayoutParams {

    public LinearLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public LinearLayoutParams(int width, int height) {
        super(width, height);
    }

    public LinearLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
