/*
 * Template for bitmap transformations on Glide resources. transform checks the requested size,
 * resolves original-size requests and hands the bitmap and Glide's bitmap pool to the subclass. It
 * wraps the output in a new resource only when a different bitmap comes back.
 */
package com.welsavex.base;

import android.content.Context;
import android.graphics.Bitmap;

public abstract class BitmapTransformation implements Transformation {


    @Override
    public final Resource transform(
            Context context,
            Resource resource,
            int outWidth,
            int outHeight) {
        if (!SizeUtils.isValidDimensions(outWidth, outHeight)) {
            throw new IllegalArgumentException(
                    "Cannot apply transformation on width: "
                            + outWidth
                            + " or height: "
                            + outHeight
                            + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }
        BitmapPool bitmapPool = com.bumptech.glide.Glide.get(context).bitmapPool;
        Bitmap toTransform = (Bitmap) resource.get();
        // Integer.MIN_VALUE requests the original size
        int targetWidth = outWidth == Integer.MIN_VALUE ? toTransform.getWidth() : outWidth;
        int targetHeight = outHeight == Integer.MIN_VALUE ? toTransform.getHeight() : outHeight;
        Bitmap transformed = transformBitmap(bitmapPool, toTransform, targetWidth, targetHeight);
        final Resource result;
        // When the subclass returns the input bitmap, the original resource is kept, so no second
        // resource holds the same bitmap.
        if (toTransform.equals(transformed)) {
            result = resource;
        } else {
            result = BitmapResource.obtain(transformed, bitmapPool);
        }
        return result;
    }

    public abstract Bitmap transformBitmap(
            BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight);
}
