/*
 * Works out a target pixel size for one dimension of an image view from a layout parameter, a
 * second size value and padding. When neither value gives a positive size and the view wraps
 * content, it falls back to the longer side of the default display. That display size is read once
 * and cached in a static field shared by all instances.
 */
package com.welsavex.base;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import java.util.ArrayList;

public final class ImageViewSizer {
  public final ArrayList callbacks;
  public final View view;
  public ImageTarget imageTarget;

  public static Integer maxDisplaySize;

  public ImageViewSizer(ImageView imageView) {
    this.callbacks = new ArrayList();
    this.view = imageView;
  }

  /**
   * Checks run in order: layoutParamSize minus padding, then paddingTop minus padding, then the
   * display fallback, with 0 meaning no size was found. For example, layoutParamSize 300 with
   * padding 20 gives 280.
   */
  public final int getTargetDimension(int paddingTop, int layoutParamSize, int padding) {
    int i = layoutParamSize - padding;
    if (i > 0) {
      return i;
    } else {
      int j = paddingTop - padding;
      if (j > 0) {
        return j;
      } else {
        // -2 is WRAP_CONTENT, and the fallback applies only when no layout is pending. For
        // example, layoutParamSize -2, paddingTop 10 and padding 20 give -22 and -10, so the
        // display size is used.
        if (!this.view.isLayoutRequested() && layoutParamSize == -2) {
          Context context = this.view.getContext();
          Integer displayDimen;
          if (maxDisplaySize == null) {
            WindowManager wm = (WindowManager) context.getSystemService("window");
            ArgumentChecks.checkNotNull("Argument must not be null", wm);
            Display display = wm.getDefaultDisplay();
            Point displaySize = new Point();
            display.getSize(displaySize);
            int maxDisplayLength = Math.max(displaySize.x, displaySize.y);
            maxDisplaySize = maxDisplayLength;
          }
          displayDimen = maxDisplaySize;

          return displayDimen.intValue();
        }
        return 0;
      }
    }
  }

}
