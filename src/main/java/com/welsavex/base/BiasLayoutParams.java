/*
 * Layout parameters that add a horizontal and a vertical bias to the standard width and height.
 */
package com.welsavex.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class BiasLayoutParams extends ViewGroup.LayoutParams {
    public float horizontalBias;
    public float verticalBias;

    public BiasLayoutParams(int i, int i2) {
        super(i, i2);
        // Only this constructor centres both biases at 0.5; the other two constructors leave them
        // at the field default of 0.
        this.horizontalBias = 0.5f;
        this.verticalBias = 0.5f;
    }

    public BiasLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public BiasLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }
}
