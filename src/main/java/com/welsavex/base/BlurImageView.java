package com.welsavex.base;

import android.content.Context;

/** Checkable thumbnail of a Blur list item. */
public final class BlurImageView extends CheckableImageFrame {
    /**
     * With only a Context constructor, the view is built in code, not inflated from XML.
     */
    public BlurImageView(Context context) {
        super(context);
    }
}
