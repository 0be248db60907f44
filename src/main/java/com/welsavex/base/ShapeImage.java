package com.welsavex.base;

import android.content.Context;

import com.google.android.material.imageview.ShapeableImageView;

/** Image view whose outline (rounded or cut corners) follows a Material shape model. */
public class ShapeImage extends ShapeableImageView {
    /**
     * This constructor is for code only. No XML attributes or style are applied.
     */
    public ShapeImage(Context context) {
        super(context);
    }
}
