/*
 * UI helpers for HomeActivity. They compute a normalized focus point for templates anchored to one
 * side of the image, read a pixel with bounds checks, and open the about or privacy dialog only
 * once. They also show message bars for a missing-EXIF warning and for a finished save, with the
 * warning throttled through a lazily created ShowThrottle.
 */
package com.welsavex.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Size;
import android.view.View;

import com.welsavex.blank.activity.HomeActivity;
import com.welsavex.whiteborder.R;

public final class IntentHelper extends NetworkUtils {

  public final HomeActivity activity;
  public final LazyValue exifAlertLazy;

  public IntentHelper(HomeActivity activity) {
    this.activity = activity;
    // The throttle object is built through LazyValue when showExifWarning first asks for it.
    exifAlertLazy = (new LazyValue(new ValueFactory(0)));
  }

  /**
   * Returns focus coordinates as fractions of the layout size. It returns null when the image size
   * is missing or zero, when the layout has neither a measured nor a tagged positive size, or when
   * the template is neither side-anchored nor of type 0.
   */
  public static PointF computeFocusPoint(WatermarkTemplate styleId, EditorSettings info, CanvasView imageView) {
    if (StyleUtils.isSideAnchorType(styleId, info.filter)) {
      Size imageSize = info.imageSize;
      if (imageSize == null) {
        return null;
      }
      int bitmapWidth = imageSize.getWidth();
      int bitmapHeight = imageSize.getHeight();
      if (bitmapWidth == 0 || bitmapHeight == 0) {
        return null;
      }
      float focusX = 0.5f;
      float focusY = 0.5f;

      View imageLayout = imageView.getImageLayout();

      int maxWidth = imageLayout.getMeasuredWidth();
      int maxHeight = imageLayout.getMeasuredHeight();
      if (maxWidth <= 0 || maxHeight <= 0) {
        // Not measured yet: fall back to the size stored in the tag
        Object tag = imageLayout.getTag();
        Size pair = (tag instanceof Size) ? (Size) tag : null;
        if (pair == null || pair.getWidth() <= 0 || pair.getHeight() <= 0) {
          return null;
        }
        maxWidth = pair.getWidth();
        maxHeight = pair.getHeight();
      }


      switch (styleId) {
        case PALETTE_LEFT:
        case PALETTE_LEFT_B:
        case PALETTE_LEFT_WITHOUT_CODE:
        case CIRCLES_OVERLAP_LEFT:
        case CIRCLES_LEFT_SPREAD:
          // The int difference is widened to float so the division keeps its fraction: a layout
          // 1000 wide with an image 800 wide gives 0.5 + (200 / 1000) / 2 = 0.6.
          float filledWidth = maxWidth - bitmapWidth;
          focusX = 0.5f + (filledWidth / maxWidth) / 2;
          break;
        case PALETTE_RIGHT:
        case PALETTE_RIGHT_B:
        case PALETTE_RIGHT_WITHOUT_CODE:
        case CIRCLES_OVERLAP_RIGHT:
        case CIRCLES_RIGHT_SPREAD:
          filledWidth = maxWidth - bitmapWidth;
          // Right-anchored styles mirror this, so the same sizes give 0.4.
          focusX = 0.5f - (filledWidth / maxWidth) / 2;
          break;
        case PALETTE_TOP:
        case PALETTE_TOP_WITHOUT_CODE:
        case CIRCLES_OVERLAP_TOP:
        case CIRCLES_TOP_SPREAD:
          float filledHeight = maxHeight - bitmapHeight;
          focusY = 0.5f + (filledHeight / maxHeight) / 2;
          break;
        // Every other side-anchored style lowers focusY by the same formula.
        default:
          filledHeight = maxHeight - bitmapHeight;
          focusY = 0.5f - (filledHeight / maxHeight) / 2;
      }
      return new PointF(focusX, focusY);
    } else if (styleId.getType() == 0){
      return new PointF(0.5f, 0.5f);
    } else {
      return null;
    }
  }

  public static int getPixelColor(Bitmap bitmap, int x, int y) {
    if (bitmap == null
        || bitmap.isRecycled()
        || x < 0
        || x >= bitmap.getWidth()
        || y < 0
        || y >= bitmap.getHeight()) {
      // -1 is returned for a null or recycled bitmap or for coordinates outside it.
      return -1;
    }
    return bitmap.getPixel(x, y);
  }

  public final void showAboutDialog() {
    androidx.fragment.app.FragmentManager fm = activity.getSupportFragmentManager();
    if (PrivacyConfig.INSTANCE.required) {
      // Looking up the tag keeps repeated calls from stacking a second copy of the dialog.
      if (fm.findFragmentByTag("PPDialog") == null) {
        PpDialog.newInstance().show(fm, "PPDialog");
      }
    } else {
      if (fm.findFragmentByTag("ABOUT_00_DIALOG") == null) {
        PurchaseDialog.newInstance().show(fm, "ABOUT_00_DIALOG");
      }
    }
  }

  public final void showExifWarning(View view) {
    // The preference defaults to true, so the warning shows until it is switched off.
    if (PreferenceStore.get("").prefs.getBoolean("alert_lacks_exif_data", true)) {
      ShowThrottle alert = (ShowThrottle) exifAlertLazy.getValue();
      long now = SystemClock.elapsedRealtime();
      // Show the warning at most once every five seconds
      if (now - alert.lastShownAt > 5000L) {
        alert.lastShownAt = now;
        MessageBar bar = MessageBar.make(view);
        Context context = activity;
        bar.text = context.getString(R.string.no_exif_data);
        String actionText = context.getString(R.string.vv_settings);
        int actionColor = context.getColor(R.color.shareTextColor);
        ClickHandler2 action = new ClickHandler2(5, this);
        bar.actionText = actionText;
        bar.actionColor = actionColor;
        bar.action = action;
        bar.show();
      }
    }
  }

  public final void showSavedToGallery(View view, Uri uri) {
    MessageBar bar = MessageBar.make(view);
    Context context = activity;
    bar.text = context.getString(R.string.vv_saved_to_gallery);
    // A share action is added only when the saved image has a uri, but the save event is reported
    // either way.
    if (uri != null) {
      String actionText = context.getString(R.string.vv_share);
      int actionColor = context.getColor(R.color.shareTextColor);
      ClickActionListener action = new ClickActionListener(this, uri);
      bar.actionText = actionText;
      bar.actionColor = actionColor;
      bar.action = action;
    }
    bar.show();
    SaveEvents.INSTANCE.onImageSaved();
  }
}
