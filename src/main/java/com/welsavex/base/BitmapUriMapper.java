/*
 * Turns a Bitmap input into a zzbgc that carries a BitmapDrawable, the URI parsed from url, and
 * the stored scale, width and height.
 */
package com.welsavex.base;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.google.android.gms.internal.ads.zzbgc;

public final class BitmapUriMapper implements ValueMapper {
   public final String url;
   public final double scale;
   public final int width;
   public final int height;


   public BitmapUriMapper(String url, double scale, int width, int height) {
      this.url = url;
      this.scale = scale;
      this.width = width;
      this.height = height;
   }

   /**
    * The drawable is built on system Resources, so it uses system display metrics rather than the
    * app's. An input that is not a Bitmap makes the cast throw ClassCastException.
    */
   public final Object apply(Object input) {
      return new zzbgc(new BitmapDrawable(Resources.getSystem(), (Bitmap)input), Uri.parse(this.url), this.scale, this.width, this.height, null);
   }
}
