package com.welsavex.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

/** ConstraintLayout layout params for views built in code (thin subclass of ConstraintLayout.LayoutParams). */
public class ConstraintParams extends ConstraintLayout.LayoutParams {

    public ConstraintParams(int width, int height) {
        super(width, height);
    }

    /**
     * Used when the params are inflated from XML attributes.
     */
    public ConstraintParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes over a generic params object, so a view built in code can move into a
     * ConstraintLayout.
     */
    public ConstraintParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
