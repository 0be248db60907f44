package com.welsavex.base;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.blankj.utilcode.util.Utils;

/** An image background stretched to fill the whole canvas (the preview shows it FIT_XY). */
public class StretchBackground implements CanvasBackground {
    public final Bitmap bitmap;

    public StretchBackground(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public Drawable createDrawable() {
        // A missing or recycled bitmap yields no drawable, since drawing a recycled bitmap throws.
        return bitmap == null || bitmap.isRecycled() ? null : new BitmapDrawable(Utils.getApp().getResources(), bitmap);
    }
}
