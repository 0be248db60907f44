/*
 * Stand-in for Yalantis uCrop's AspectRatioTextView (com.github.yalantis:ucrop, AndroidX 2.2.x):
 * a text view that shows an aspect ratio's label in the crop screen's ratio list.
 */
package com.yalantis.ucrop.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.welsavex.base.AspectSize;

/** Shows the label of an aspect ratio. */
public class AspectRatioTextView extends TextView {
    public AspectRatioTextView(Context context) {
        super(context);
    }

    public AspectRatioTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only sets the label, unlike uCrop, which also stores the ratio values.
     */
    public void setAspectRatio(AspectSize aspectSize) {
        setText(aspectSize.label);
    }
}
