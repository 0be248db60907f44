/*
 * Rounds the corners of a bitmap with a fixed pixel radius, as a cached bitmap transformation.
 * transform draws the source through a clamped shader as a rounded rectangle into a pooled bitmap
 * of the same size, first converting it to ARGB_8888 when it is neither that nor RGBA_F16. Any
 * temporary copy goes back to the pool. The cache key, equals and hashCode depend only on the
 * radius, so instances with equal radii share cached results.
 */
package com.welsavex.base;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.concurrent.locks.Lock;

public final class RoundedCornersTransformation extends BitmapTransformation {
  /**
   * Fixed identifier bytes written first into the disk cache key, ahead of the radius.
   */
  public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.RoundedCorners".getBytes(CacheKeys.charset);
  public final int radius;

  public RoundedCornersTransformation(int roundingRadius) {
    ArgumentChecks.checkArgument("roundingRadius must be greater than 0.", roundingRadius > 0);
    this.radius = roundingRadius;
  }

  @Override
  public final Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int outWidth, int outHeight) {
    Paint TRANSFORMATION_PAINT = BitmapResources.defaultPaint;
    int i = this.radius;
    // The radius is checked again here, even though the constructor already rejects 0 and negative
    // values.
    ArgumentChecks.checkArgument("roundingRadius must be greater than 0.", i > 0);
    Lock roundedCorners = BitmapResources.drawLock;
    // RGBA_F16 input keeps its format, and every other config is drawn at ARGB_8888.
    Bitmap.Config outConfig = Bitmap.Config.RGBA_F16.equals(bitmap.getConfig()) ?
      Bitmap.Config.RGBA_F16 :
      Bitmap.Config.ARGB_8888;
    Bitmap bitmapAlreadyTransformed;
    if (Bitmap.Config.RGBA_F16.equals(bitmap.getConfig())) {
      bitmapAlreadyTransformed = bitmap;
    } else {
      Bitmap.Config argbConfig = Bitmap.Config.ARGB_8888;
      if (argbConfig.equals(bitmap.getConfig())) {
        bitmapAlreadyTransformed = bitmap;
      } else {
        // Other configs are copied onto a pooled ARGB_8888 bitmap of the same size before shading.
        bitmapAlreadyTransformed = bitmapPool.k(bitmap.getWidth(), bitmap.getHeight(), argbConfig);
        new android.graphics.Canvas(bitmapAlreadyTransformed).drawBitmap(bitmap, 0.0f, 0.0f, null);
      }
    }
    // The output size follows the source bitmap, not outWidth and outHeight.
    Bitmap outBitmap = bitmapPool.k(bitmapAlreadyTransformed.getWidth(), bitmapAlreadyTransformed.getHeight(), outConfig);
    outBitmap.setHasAlpha(true);
    BitmapShader shader =
        new BitmapShader(bitmapAlreadyTransformed, android.graphics.Shader.TileMode.CLAMP, android.graphics.Shader.TileMode.CLAMP);
    Paint shapePaint = new Paint();
    shapePaint.setAntiAlias(true);
    shapePaint.setShader(shader);
    RectF rectF = new RectF(0.0f, 0.0f, (float) outBitmap.getWidth(), (float) outBitmap.getHeight());
    // Drawing runs under the shared draw lock, and unlock sits in finally so a failing draw cannot
    // leave the lock held.
    roundedCorners.lock();
    try {
      android.graphics.Canvas canvas = new Canvas(outBitmap);
      // A pooled bitmap can hold earlier pixels, so the output is cleared to transparent before
      // the rounded rectangle is drawn.
      canvas.drawColor(0, android.graphics.PorterDuff.Mode.CLEAR);
      float f = i;
      canvas.drawRoundRect(rectF, f, f, shapePaint);
      // Detaches outBitmap from the canvas before the lock is released and the bitmap is returned.
      canvas.setBitmap(null);
    } finally {
      roundedCorners.unlock();
    }

    // Only the temporary ARGB copy is returned to the pool, while the caller's input bitmap is
    // not.
    if (!bitmapAlreadyTransformed.equals(bitmap)) {
      bitmapPool.put(bitmapAlreadyTransformed);
    }
    return outBitmap;
  }

  @Override
  public final void updateDiskCacheKey(MessageDigest messageDigest) {
    messageDigest.update(ID_BYTES);
    // The radius follows as 4 big-endian bytes, so radius 8 adds 00 00 00 08.
    messageDigest.update(ByteBuffer.allocate(4).putInt(this.radius).array());
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj instanceof RoundedCornersTransformation) {
      RoundedCornersTransformation other = (RoundedCornersTransformation) obj;
      return this.radius == other.radius;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Mixes the radius with a fixed seed, so instances that are equal by radius hash alike.
    return GlideConstants.hash(-569625254, GlideConstants.hash(this.radius, 17));
  }
}
