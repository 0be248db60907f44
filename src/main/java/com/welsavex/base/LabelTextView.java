package com.welsavex.base;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textview.MaterialTextView;

/** Text label of the editor panels (a Material text view built in code). */
public class LabelTextView extends MaterialTextView {

    public LabelTextView(Context context) {
        super(context);
    }

    public LabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each constructor passes straight to MaterialTextView; the attrs ones also allow inflating
     * from XML.
     */
    public LabelTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
