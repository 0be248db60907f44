/*
 * Gives each background swatch kind a Drawable for the canvas by testing the runtime subclass in
 * createDrawable. When a swatch has nothing to draw, it falls back to a plain colour.
 */
package com.welsavex.base;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

import com.blankj.utilcode.util.Utils;

/**
 * A swatch of the background palettes (colour, gradient, blurred photo, tile). {@code checked}
 * marks the swatch picked in its palette view; as a {@link CanvasBackground} it paints the legacy
 * editor's canvas.
 */
public abstract class PaletteItem extends SelectableItem implements CanvasBackground {

    public PaletteItem() {
    }

    @Override
    public Drawable createDrawable() {
        if (this instanceof ColorItem) {
            return ((ColorItem) this).toDrawable();
        }
        if (this instanceof GradientItem) {
            return ((GradientItem) this).getDrawable();
        }
        if (this instanceof BlurItem) {
            BlurItem item = (BlurItem) this;
            Bitmap bitmap = item.bitmap;
            if (bitmap == null || bitmap.isRecycled()) {
                return new ColorDrawable(Color.DKGRAY);
            }
            // Each call blurs the photo again and wraps the result in a new BitmapDrawable;
            // nothing is cached here.
            Bitmap blurred = PreviewData.blurBitmap(bitmap, item.radius, true);
            return new BitmapDrawable(Utils.getApp().getResources(), blurred);
        }
        if (this instanceof TileItem) {
            Bitmap tile = ((TileItem) this).getBitmap();
            if (tile == null) {
                return new ColorDrawable(Color.WHITE);
            }
            // REPEAT on both axes tiles the bitmap across whatever bounds the drawable is given
            // instead of stretching a single copy.
            ShapeDrawable drawable = new ShapeDrawable(new RectShape());
            drawable.getPaint().setShader(new BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            return drawable;
        }
        // Any other subclass paints plain white.
        return new ColorDrawable(Color.WHITE);
    }
}
