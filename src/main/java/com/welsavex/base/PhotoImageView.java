package com.welsavex.base;

import android.content.Context;

/** Checkable thumbnail of a Photo list item. */
public final class PhotoImageView extends CheckableImageFrame {
    /**
     * Created only in code: there is no AttributeSet constructor for XML layouts.
     */
    public PhotoImageView(Context context) {
        super(context);
    }
}
