/*
 * Static helpers used across the app: cached device-feature checks, a manifest reader,
 * soft-keyboard show and hide, Bundle and Set helpers, Canvas routines that lay out a list of
 * colors, texture-coordinate lookup, an HTTP cache decision and checks for access to the
 * installed-apps list. The only shared mutable state is the Boolean feature caches, each filled on
 * first query and reused for the rest of the process. Every drawing routine sets color, style,
 * text size or letter spacing on the TextPaint it is given and leaves it that way, so callers that
 * reuse a paint must reset it. Colors arrive as a List of Integer color ints and are cast element
 * by element.
 */
package com.welsavex.base;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzaz;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.SortedSet;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Abstract with only static members, so it cannot be instantiated directly and serves as a
 * namespace.
 */
public abstract class DeviceUtils {
  /**
   * Each feature cache starts null, meaning not yet asked; the first check stores the package
   * manager's answer and later checks return it without asking again.
   */
  public static Boolean watchFeature;
  public static Boolean chinaGoogleFeature;
  public static Boolean chinaServicesFeature;
  public static Boolean extraFeature;
  public static Boolean secondExtraFeature;
  public static Boolean thirdExtraFeature;
  public static final int[] PALETTE_COLORS = {-3145445, -612829, -464868, -4658810, -8465631, -4386847, -11476030};
  /**
   * Each array holds four (s, t) pairs, one per quad corner; the rotated arrays are the same four
   * pairs in a shifted order. getTextureCoordinates returns these arrays themselves when not
   * flipping, so callers must not write into them.
   */
  public static final float[] TEXTURE_NO_ROTATION = {0.0F, 1.0F, 1.0F, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F};
  public static final float[] TEXTURE_ROTATED_90 = {1.0F, 1.0F, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F};
  public static final float[] TEXTURE_ROTATED_180 = {1.0F, 0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 1.0F};
  public static final float[] TEXTURE_ROTATED_270 = {0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 1.0F, 1.0F};
  public static final TypedInstance TYPED_INSTANCE = new TypedInstance(14);
  public static final TypedCallback TYPED_CALLBACK = new TypedCallback(26);

  /**
   * True only when the device reports the watch feature, hasChinaGoogleFeature is true and
   * PlatformUtils.isRecentSdk() holds; both feature answers are cached after the first call.
   */
  public static boolean isWatchWithChinaFeature(Context context) {
    PackageManager packageManager = context.getPackageManager();
    if (watchFeature == null) {
      watchFeature = packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH);
    }
    // The && chain short-circuits, so on a device without the watch feature the other two checks
    // never run.
    return watchFeature && hasChinaGoogleFeature(context) && PlatformUtils.isRecentSdk();
  }

  /**
   * Reads package name, permissions, application, activity and service entries from the manifest
   * of the asset cookie.
   */
  public static ManifestInfo parseAndroidManifest(Context context, int cookie)
          throws IOException, XmlPullParserException {
    // Fields left unset by the loop keep the values this constructor gives them, for example when
    // the manifest has no application tag.
    ManifestInfo info = new ManifestInfo(2);
    // The cookie selects which loaded asset path the manifest is read from; try-with-resources
    // closes the parser even when parsing throws.
    try (XmlResourceParser parser = context.getAssets().openXmlResourceParser(cookie, "AndroidManifest.xml")) {
      // A do-while inspects the current event before advancing, and the loop stops once next()
      // returns XmlPullParser.END_DOCUMENT (1).
      do {
        // 2 is XmlPullParser.START_TAG; attributes are only available on start tags, so every
        // other event is skipped.
        if (parser.getEventType() == 2) {
          String name = parser.getName();
          // Tags are matched by name alone, regardless of nesting depth, and the checks are
          // independent ifs, so each start tag is tested against every name.
          if (TextUtils.equals("manifest", name)) {
            info.packageName = parser.getAttributeValue(null, "package");
          }
          if (TextUtils.equals("uses-sdk", name)) {
            parser.getAttributeIntValue("http://schemas.android.com/apk/res/android", "minSdkVersion", 0);
          }
          if (TextUtils.equals("uses-permission", name) || TextUtils.equals("uses-permission-sdk-23", name)
                  || TextUtils.equals("uses-permission-sdk-m", name)) {
            // The cast relies on the list created by ManifestInfo being an ArrayList.
            ArrayList permissions = (ArrayList) info.permissions;
            UsesPermissionEntry permission = new UsesPermissionEntry();
            permission.name = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "name");
            // A missing maxSdkVersion becomes Integer.MAX_VALUE, so the entry reads as having no
            // upper API bound; missing flags read as 0.
            permission.maxSdkVersion = parser.getAttributeIntValue("http://schemas.android.com/apk/res/android",
                    "maxSdkVersion", Integer.MAX_VALUE);
            permission.usesPermissionFlags = parser.getAttributeIntValue(
                    "http://schemas.android.com/apk/res/android", "usesPermissionFlags", 0);
            permissions.add(permission);
          }
          if (TextUtils.equals("application", name)) {
            ApplicationEntry application = new ApplicationEntry(0);
            parser.getAttributeValue("http://schemas.android.com/apk/res/android", "name");
            application.requestLegacyExternalStorage = parser.getAttributeBooleanValue(
                    "http://schemas.android.com/apk/res/android", "requestLegacyExternalStorage", false);
            // A later application tag would replace the earlier entry rather than add to it.
            info.application = application;
          }
          // activity-alias tags are collected into the same list as real activities.
          if (TextUtils.equals("activity", name) || TextUtils.equals("activity-alias", name)) {
            ArrayList activities = (ArrayList) info.activities;
            ActivityEntry activity = new ActivityEntry();
            parser.getAttributeValue("http://schemas.android.com/apk/res/android", "name");
            activity.supportsPictureInPicture = parser.getAttributeBooleanValue(
                    "http://schemas.android.com/apk/res/android", "supportsPictureInPicture", false);
            activities.add(activity);
          }
          if (TextUtils.equals("service", name)) {
            ArrayList services = (ArrayList) info.services;
            ServiceEntry service = new ServiceEntry();
            service.name = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "name");
            service.permission = parser.getAttributeValue("http://schemas.android.com/apk/res/android",
                    "permission");
            services.add(service);
          }
        }
      } while (parser.next() != 1);
    }
    return info;
  }

  /**
   * The InputMethodManager comes from the application context, not the view's own context; a null
   * manager makes the call do nothing.
   */
  public static void showSoftInput(View view) {
    InputMethodManager inputMethodManager =
            (InputMethodManager) AppContextHolder.getContext().getSystemService("input_method");
    if (inputMethodManager == null) {
      return;
    }
    // A view that is not focusable cannot take focus, so both flags are set before requestFocus.
    view.setFocusable(true);
    view.setFocusableInTouchMode(true);
    view.requestFocus();
    // new Handler() binds to the calling thread's Looper, so this must run on a thread that has
    // one, such as the main thread.
    inputMethodManager.showSoftInput(view, 0, new KeyboardResultReceiver(new Handler()));
    // The flags are InputMethodManager.SHOW_FORCED (2) and HIDE_IMPLICIT_ONLY (1); this toggle
    // follows the showSoftInput request.
    inputMethodManager.toggleSoftInput(2, 1);
  }

  /**
   * Maps an encoding constant to its bit rate; unknown values give -2147483647.
   */
  public static int getMaxBitrate(int encoding) {
    // Several constants share a value: 6 and 18 both give 768000, and 8 and 30 both give 2250000.
    switch (encoding) {
      case 5:
        return 80000;
      case 6:
        return 768000;
      case 7:
        return 192000;
      case 8:
        return 2250000;
      case 9:
        return 40000;
      case 10:
        return 100000;
      case 11:
        return 16000;
      case 12:
        return 7000;
      case 14:
        return 3062500;
      case 15:
        return 8000;
      case 16:
        return 256000;
      case 17:
        return 336000;
      case 18:
        return 768000;
      case 20:
        return 63750;
      case 30:
        return 2250000;
      // Unlisted constants such as 13 or 19 land here; the sentinel equals Integer.MIN_VALUE + 1.
      default:
        return -2147483647;
    }
  }

  /**
   * Sums element hashes, counting null as 0, so the result ignores iteration order and two equal
   * sets hash alike; overflow wraps silently. Example: Integers {1, 2} give 1 + 2 = 3.
   */
  public static int hashCodeOf(Set set) {
    int hash = 0;
    for (Object o : set) {
      hash += o != null ? o.hashCode() : 0;
    }
    return hash;
  }

  /**
   * A new Bundle returned here is not stored under key in the parent, so writes to it are lost
   * unless the caller puts it back.
   */
  public static Bundle getOrCreateBundle(Bundle bundle, String key) {
    Bundle child = bundle.getBundle(key);
    return child == null ? new Bundle() : child;
  }

  /**
   * The wrapper must hold a Context or the cast throws; the sample rate is read as a Double from
   * ConfigFlags.exceptionSampleRate and narrowed to float before reporting.
   */
  public static void reportException(com.google.android.gms.dynamic.IObjectWrapper wrappedContext, Throwable throwable, String tag) {
    CrashReporter.getInstance((Context) ObjectWrapper.unwrap(wrappedContext))
            .report(throwable, tag, ((Double) ConfigFlags.exceptionSampleRate.get()).floatValue());
  }

  public static void checkNotNull(String message, Object value) {
    if (value == null) {
      throw new NullPointerException(message);
    }
  }

  /**
   * Both arguments are null-checked first, named set1 and set2 in the exception message.
   */
  public static ElementSet unionSets(Set set, SetSource setSource) {
    NetworkUtils.checkNotNull("set1", set);
    NetworkUtils.checkNotNull("set2", setSource);
    return new ElementSet(set, setSource);
  }

  /**
   * Checks that {@code value} is not null
   */
  public static void checkNotNullProvides(Object value) {
    if (value == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
  }

  /**
   * Wraps the set in a filtering view; an already filtered set gets both predicates combined.
   */
  public static ConcatSet concatSets(Set set, Predicate predicate) {
    // Sorted input is tested first so that sorted sets keep a SortedSetUnion view, and their
    // ordering, instead of a plain ConcatSet.
    if (set instanceof SortedSet) {
      SortedSet sortedSet = (SortedSet) set;
      // Rather than nesting filters, an existing filtered view is unwrapped and its predicate is
      // joined with the new one, listed first, over the original base.
      if (sortedSet instanceof ConcatSet) {
        ConcatSet concatSet = (ConcatSet) sortedSet;
        Predicate current = concatSet.predicate;
        Objects.requireNonNull(current);
        List predicates = Arrays.asList(new Predicate[]{current, predicate});
        AndPredicate combined = new AndPredicate(predicates);
        // The cast relies on a sorted ConcatSet always wrapping a SortedSet base.
        SortedSet base = (SortedSet) concatSet.base;
        return new SortedSetUnion(base, combined);
      }
      return new SortedSetUnion(Objects.requireNonNull(sortedSet), predicate);
    }
    if (set instanceof ConcatSet) {
      ConcatSet concatSet = (ConcatSet) set;
      Predicate current = concatSet.predicate;
      Objects.requireNonNull(current);
      List predicates = Arrays.asList(new Predicate[]{current, predicate});
      AndPredicate combined = new AndPredicate(predicates);
      Set base = concatSet.base;
      return new ConcatSet(base, combined);
    }
    // Unfiltered input gets one wrapper; a null set throws here, while the predicate itself is not
    // checked.
    return new ConcatSet(Objects.requireNonNull(set), predicate);
  }

  /**
   * getCanonicalName returns null for anonymous and local classes; String.valueOf turns that into
   * the text null instead of throwing.
   */
  public static void checkRequired(Class type, Object value) {
    if (value == null) {
      throw new IllegalStateException(String.valueOf(type.getCanonicalName()).concat(" must be set"));
    }
  }

  /**
   * A null value leaves any existing entry under key untouched rather than removing it.
   */
  public static void putStringIfNotNull(String key, Bundle bundle, String value) {
    if (value != null) {
      bundle.putString(key, value);
    }
  }

  public static void checkCondition(String message, boolean condition) throws zzaz {
    if (!condition) {
      throw zzaz.a(null, message);
    }
  }

  public static boolean hasChinaGoogleFeature(Context context) {
    if (chinaGoogleFeature == null) {
      chinaGoogleFeature = context.getPackageManager().hasSystemFeature("cn.google");
    }
    return chinaGoogleFeature;
  }

  /**
   * The list is copied into a new ArrayList because putStringArrayList takes an ArrayList; later
   * changes to the caller's list do not reach the bundle.
   */
  public static void putStringListIfNotNull(Bundle bundle, String key, List list) {
    if (list != null) {
      bundle.putStringArrayList(key, new ArrayList<>(list));
    }
  }

  /**
   * Follows the Set.equals contract: the same reference is equal, a non-Set is unequal, otherwise
   * sizes must match and one set must contain the other. Example: {1, 2} and {2, 1} give true; {1,
   * 2} and {1} give false.
   */
  public static boolean equalsSet(Set set, Object other) {
    if (set != other) {
      if (other instanceof Set) {
        Set otherSet = (Set) other;
        try {
          // The size check is required: without it a superset would pass, since {1,
          // 2}.containsAll({1}) is true. Sets that reject null or foreign element types may throw
          // from containsAll; those cases fall through to false.
          if (set.size() == otherSet.size() && set.containsAll(otherSet)) {
            return true;
          }
        } catch (NullPointerException | ClassCastException e) {
          // incompatible elements make the sets unequal
        }
      }
      return false;
    }
    return true;
  }

  /**
   * Each put*If helper writes only when condition is true; putStringIf also skips a null value.
   */
  public static void putIntIf(Bundle bundle, String key, int value, boolean condition) {
    if (condition) {
      bundle.putInt(key, value);
    }
  }

  /**
   * Removes every element of {@code collection} from {@code set}, iterating over the smaller side
   * when the collection is a larger set.
   */
  public static boolean removeAllFrom(MutableSetBase set, Collection collection) {
    // A null collection throws at once, before the set is touched.
    Objects.requireNonNull(collection);
    boolean isSet = collection instanceof Set;
    boolean changed = false;
    // When the collection is a larger Set, the loop runs over the smaller receiver and uses the
    // collection's own contains. Example: a 3-element set and a 1000-element Set cost 3 lookups. A
    // List would need a linear scan per contains, so non-Set collections take the second loop
    // instead.
    if (isSet && collection.size() > set.size()) {
      Iterator iterator = set.iterator();
      while (iterator.hasNext()) {
        if (collection.contains(iterator.next())) {
          iterator.remove();
          changed = true;
        }
      }
      return changed;
    }
    for (Object o : collection) {
      // |= does not short-circuit, so every element is removed; a duplicate simply returns false
      // on its second removal.
      changed |= set.remove(o);
    }
    return changed;
  }

  public static void putStringIf(Bundle bundle, String key, String value, boolean condition) {
    if (condition && value != null) {
      bundle.putString(key, value);
    }
  }

  public static void putBooleanIf(Bundle bundle, String key, boolean value, boolean condition) {
    if (condition) {
      bundle.putBoolean(key, value);
    }
  }

  /**
   * Draws colored markers along the left and right edges and then along the top and bottom edges.
   */
  public static void drawEdgeMarkers(Canvas canvas, TextPaint paint, int width, int height, List colors,
          boolean round) {
    // Worked case, height 210, width 300, 3 colors: slots 7, cell 30. leftX reduces to one cell
    // (30) and rightX to width minus two cells (240). Rows start at odd slots, (2*row + 1) * cell,
    // giving tops 30, 90 and 150, each one cell tall.
    int size = colors.size();
    float heightF = height;
    float slots = size * 2 + 1;
    float cell = heightF / slots;
    float leftX = (heightF - slots * cell) / 2.0F + cell;
    float widthF = width;
    float doubleCell = cell * 2.0F;
    float rightX = widthF - doubleCell;
    float leftEnd = leftX + cell;
    float rightEnd = rightX + cell;
    float radius = cell / 2.0F;
    int colorIndex = 0;
    // The left marker takes color (colorIndex + 1) % size and the right marker takes (colorIndex +
    // 2) % size, and the index advances by 2. With 3 colors, the left/right pairs are 1/2, 0/1 and
    // 2/0.
    for (int row = 0; row < size; row++) {
      float top = row * cell + (row + 1) * cell;
      if (round) {
        paint.setColor(((Integer) colors.get((colorIndex + 1) % size)).intValue());
        float centerY = top + radius;
        canvas.drawCircle(leftX + radius, centerY, radius, paint);
        colorIndex += 2;
        paint.setColor(((Integer) colors.get(colorIndex % size)).intValue());
        canvas.drawCircle(rightX + radius, centerY, radius, paint);
      } else {
        float bottom = top + cell;
        paint.setColor(((Integer) colors.get((colorIndex + 1) % size)).intValue());
        canvas.drawRect(leftX, top, leftEnd, bottom, paint);
        colorIndex += 2;
        paint.setColor(((Integer) colors.get(colorIndex % size)).intValue());
        canvas.drawRect(rightX, top, rightEnd, bottom, paint);
      }
    }
    // The top and bottom run continues the color sequence, offset by size / 3. With 3 colors it
    // starts at 1 + 6 = 7.
    int columnColorIndex = size / 3 + colorIndex;
    // The horizontal run spans from 3 cells in to 3 cells before the right edge. Width 300, cell
    // 30: available 120, count (120 + 30) / 60 = 2, spare 60, gap 60, startX 90, so markers sit at
    // x 90 and 180.
    float available = widthF - 6.0F * cell;
    int count = (int) ((available + cell) / doubleCell);
    float spare = available - count * cell;
    float gapCount = count - 1;
    float gap = spare / gapCount;
    float startX = (spare - gapCount * gap) / 2.0F + 3.0F * cell;
    // Top markers fill y from cell to 2*cell and bottom markers from height - 2*cell to height -
    // cell, which is 30..60 and 150..180 for height 210.
    float topBottom = cell + cell;
    float bottomEdge = heightF - cell;
    float bottomTop = bottomEdge - cell;
    for (int column = 0; column < count; column++) {
      float position = column;
      float left = position * gap + (cell * position + startX);
      if (round) {
        paint.setColor(((Integer) colors.get((columnColorIndex + 1) % size)).intValue());
        float centerX = left + radius;
        canvas.drawCircle(centerX, cell + radius, radius, paint);
        columnColorIndex += 2;
        paint.setColor(((Integer) colors.get(columnColorIndex % size)).intValue());
        canvas.drawCircle(centerX, bottomTop + radius, radius, paint);
      } else {
        float right = left + cell;
        paint.setColor(((Integer) colors.get((columnColorIndex + 1) % size)).intValue());
        canvas.drawRect(left, cell, right, topBottom, paint);
        columnColorIndex += 2;
        paint.setColor(((Integer) colors.get(columnColorIndex % size)).intValue());
        canvas.drawRect(left, bottomTop, right, bottomEdge, paint);
      }
    }
  }

  public static final androidx.room.RoomDatabase.Builder databaseBuilder(Context context, Class type, String name) {
    if (name == null || TextChecks.isBlank(name)) {
      throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
    }
    return androidx.room.Room.databaseBuilder(context, type, name);
  }

  /**
   * Draws the edge markers, rotating the canvas when the area is taller than wide.
   */
  public static void drawEdgeMarkersFitted(Canvas canvas, TextPaint paint, int width, int height, List colors,
          boolean round) {
    // Returning on an empty list keeps drawEdgeMarkers from taking an index modulo a size of zero.
    if (colors.size() == 0) {
      return;
    }
    // Areas that are wide or square are drawn directly; portrait areas are drawn in a rotated
    // frame with width and height swapped.
    if (height <= width) {
      drawEdgeMarkers(canvas, paint, width, height, colors, round);
      return;
    }
    canvas.save();
    // Rotating -90 degrees about the center and then translating by half the size difference maps
    // the swapped frame onto the area. Example: width 200 and height 400 give a shift of -100, and
    // the markers are laid out as if the area were 400 wide by 200 tall.
    canvas.rotate(-90.0F, width / 2.0F, height / 2.0F);
    float shift = (width - height) / 2.0F;
    canvas.translate(shift, -shift);
    drawEdgeMarkers(canvas, paint, height, width, colors, round);
    // restore pops the save above and undoes the rotation, but changes to the paint remain.
    canvas.restore();
  }

  public static void drawLabeledColorBars(Canvas canvas, TextPaint paint, float width, float height, List colors,
          boolean rounded) {
    if (!colors.isEmpty()) {
      int size = colors.size();
      // Each bar is a fixed fraction of the height, and the bars stack upward from the bottom
      // edge. Height 1000 with 3 colors gives barHeight of about 76 and top of about 772.
      float barHeight = height * 0.076009504F;
      float cornerRadius = Math.min(width, barHeight) * 0.5F;
      float top = height - size * barHeight;
      // barExtent is the whole stack height, so each rectangle reaches past the rows below it, and
      // later bars are drawn over that lower part.
      float barExtent = height - top;
      for (int index = 0; index < size; index++) {
        int color = (Integer) colors.get(index);
        int rgb = color & 0xffffff;
        // Replaces the alpha byte with 0xb4 (180 of 255) while keeping the color's RGB.
        paint.setColor(0xb4000000 | rgb);
        float y = index * barHeight + top;
        if (rounded) {
          canvas.drawRoundRect(0.0F, y, width, y + barExtent, cornerRadius, cornerRadius, paint);
        } else {
          canvas.drawRect(0.0F, y, width, y + barExtent, paint);
        }
        // Uppercase six-digit hex of the RGB, e.g. 0xff3366 becomes #FF3366; the text is 40% of
        // the bar height, centered horizontally, with its baseline placed by getTextCenterOffset.
        String label = String.format("#%06X", Integer.valueOf(rgb));
        paint.setTextSize(0.4F * barHeight);
        paint.setColor(ContrastColors.textColorFor(color));
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setLetterSpacing(0.08F);
        canvas.drawText(label, (width - paint.measureText(label)) / 2.0F,
                getTextCenterOffset(paint.getFontMetrics()) + (barHeight / 2.0F + y), paint);
      }
    }
  }

  public static void drawBottomSwatches(Canvas canvas, TextPaint paint, float width, float height, List colors) {
    int size = colors.size();
    // Width 1000, 5 colors: swatch about 92.8 wide and 223.6 tall, gap about 27.4, row width
    // 573.6, startX 213.2; one swatch width is left as a margin below.
    float swatchWidth = 0.09282701F * width;
    float swatchHeight = 2.409091F * swatchWidth;
    // The radius is half the narrower side, which here is always the width, so each swatch has
    // fully rounded ends.
    float cornerRadius = Math.min(swatchWidth, swatchHeight) * 0.5F;
    float top = height - swatchHeight - swatchWidth;
    float gap = 0.29545453F * swatchWidth;
    float startX = (width - size * swatchWidth - (size - 1) * gap) / 2.0F;
    for (int index = 0; index < size; index++) {
      paint.setColor(((Integer) colors.get(index)).intValue());
      float position = index;
      float left = position * swatchWidth + startX + position * gap;
      canvas.drawRoundRect(left, top, left + swatchWidth, top + swatchHeight, cornerRadius, cornerRadius, paint);
    }
  }

  /**
   * Draws a marker at each relative point in the matching color, optionally above a strip of all
   * colors.
   */
  public static void drawColorPoints(Canvas canvas, TextPaint paint, float width, float height, List colors,
          ArrayList points, boolean showStrip) {
    // Nothing is drawn unless points is non-null, colors is non-empty and there is exactly one
    // point per color.
    if (!colors.isEmpty() && points != null && points.size() == colors.size()) {
      // The unit is 12% of the smaller side, truncated. Width 1000 and height 800 give 96.
      int unit = (int) (Math.min(width, height) * 0.12F);
      int size = colors.size();
      if (showStrip) {
        canvas.save();
        int stripWidth = unit * size;
        int stripLeft = (int) ((width - stripWidth) / 2.0F);
        float unitSize = unit;
        // The strip is centered horizontally, and its top sits at 0.618 of the free vertical
        // space. With unit 96, height 800 and 4 colors: stripLeft 308, stripTop 435, stripBottom
        // 531.
        int stripTop = (int) ((height - unitSize) * 0.618F);
        int stripBottom = stripTop + unit;
        for (int index = 0; index < size; index++) {
          paint.setColor(((Integer) colors.get(index)).intValue());
          int cellLeft = index * unit + stripLeft;
          canvas.drawRect(cellLeft, stripTop, cellLeft + unit, stripBottom, paint);
        }
        int cornerRadius = (int) Math.ceil(0.1F * unitSize);
        Path path = new Path();
        float radius = cornerRadius;
        Path.Direction direction = Path.Direction.CCW;
        float left = stripLeft;
        float top = stripTop;
        float right = stripLeft + stripWidth;
        float bottom = stripBottom;
        path.addRoundRect(left, top, right, bottom, radius, radius, direction);
        canvas.clipPath(path);
        canvas.restore();
        // A white outline about a sixteenth of the unit thick, rounded up (6 for unit 96), is
        // stroked around the strip using the same rounded rectangle.
        float strokeWidth = (int) Math.ceil(unitSize * 0.0625F);
        paint.setColor(-1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawRoundRect(left, top, right, bottom, radius, radius, paint);
      }
      // The style goes back to FILL because the strip branch leaves the paint in STROKE mode and
      // the dots must be filled.
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(-1);
      PointF first = (PointF) points.get(0);
      // Points are fractions of the area, scaled by width and height and truncated to whole
      // pixels.
      int firstX = (int) (first.x * width);
      int firstY = (int) (first.y * height);
      float centerX = firstX;
      float centerY = firstY;
      float unitSize = unit;
      // The first color gets a larger dot, a white disc of 0.4125 unit under a color disc of
      // 0.3375 unit (39.6 and 32.4 for unit 96); the other dots use 0.2 and 0.15 unit.
      canvas.drawCircle(centerX, centerY, 0.4125F * unitSize, paint);
      paint.setColor(((Integer) colors.get(0)).intValue());
      canvas.drawCircle(centerX, centerY, 0.3375F * unitSize, paint);
      for (int index = 1; index < size; index++) {
        PointF point = (PointF) points.get(index);
        int pointX = (int) (point.x * width);
        int pointY = (int) (point.y * height);
        paint.setColor(-1);
        float x = pointX;
        float y = pointY;
        canvas.drawCircle(x, y, 0.2F * unitSize, paint);
        paint.setColor(((Integer) colors.get(index)).intValue());
        canvas.drawCircle(x, y, 0.15F * unitSize, paint);
      }
    }
  }

  /**
   * Squares of 10% of the height (vertical) or width (horizontal), separated by side *
   * spacingRatio, truncated; the run is centered on both axes. Width 1000, height 500, ratio 0.5
   * and 3 colors horizontal: side 100, gap 50, left 300, top 200, squares at x 300, 450 and 600.
   */
  public static void drawSquareSwatches(float spacingRatio, int width, int height, Canvas canvas, TextPaint paint,
          List colors, boolean vertical) {
    int size = colors.size();
    if (size != 0) {
      if (vertical) {
        int side = (int) (height * 0.1F);
        int gap = (int) (side * spacingRatio);
        int left = (int) ((width - side) / 2.0F);
        int top = (int) ((height - ((size - 1) * gap + side * size)) / 2.0F);
        int right = left + side;
        for (int index = 0; index < size; index++) {
          paint.setColor(((Integer) colors.get(index)).intValue());
          int y = index * gap + (index * side + top);
          canvas.drawRect(left, y, right, y + side, paint);
        }
      } else {
        int side = (int) (width * 0.1F);
        int gap = (int) (side * spacingRatio);
        int left = (int) ((width - ((size - 1) * gap + side * size)) / 2.0F);
        int top = (int) ((height - side) / 2.0F);
        int bottom = top + side;
        for (int index = 0; index < size; index++) {
          paint.setColor(((Integer) colors.get(index)).intValue());
          int x = index * gap + (index * side + left);
          canvas.drawRect(x, top, x + side, bottom, paint);
        }
      }
    }
  }

  public static void drawCircleSwatches(Canvas canvas, TextPaint paint, int width, int height, List colors,
          boolean vertical) {
    // Each swatch is an outer disc in a fixed color with the list color on top at 90% of its
    // radius, leaving a ring a tenth of the radius wide. Horizontal, width 1000 and 4 colors:
    // diameter 100, gap 20, start 270, centers at 320, 440, 560 and 680.
    int size = colors.size();
    int index = 0;
    if (vertical) {
      float heightF = height;
      float diameter = heightF * 0.1F;
      float radius = diameter / 2.0F;
      float innerRadius = radius - 0.1F * radius;
      float gap = 0.2F * diameter;
      float centerX = width / 2.0F;
      float start = (heightF - ((size - 1) * gap + size * diameter)) / 2.0F;
      for (; index < size; index++) {
        paint.setColor(-1593835521);
        float position = index;
        float centerY = position * gap + (position * diameter + start) + radius;
        canvas.drawCircle(centerX, centerY, radius, paint);
        paint.setColor(((Integer) colors.get(index)).intValue());
        canvas.drawCircle(centerX, centerY, innerRadius, paint);
      }
    } else {
      float widthF = width;
      float diameter = widthF * 0.1F;
      float radius = diameter / 2.0F;
      float innerRadius = radius - 0.1F * radius;
      float gap = 0.2F * diameter;
      float start = (widthF - ((size - 1) * gap + size * diameter)) / 2.0F;
      float centerY = height / 2.0F;
      for (; index < size; index++) {
        paint.setColor(-1593835521);
        float position = index;
        float centerX = position * gap + (position * diameter + start) + radius;
        canvas.drawCircle(centerX, centerY, radius, paint);
        paint.setColor(((Integer) colors.get(index)).intValue());
        canvas.drawCircle(centerX, centerY, innerRadius, paint);
      }
    }
  }

  public static void drawFramedSwatches(Canvas canvas, TextPaint paint, float width, float height, List colors) {
    int size = colors.size();
    // A right-hand column of squares 16% of the height, with the leftover height split into size +
    // 1 equal gaps. Height 1000 and 3 colors: gap 130 and tops at 130, 420 and 710. left leaves
    // the same gap to the right edge.
    float side = height * 0.16F;
    float gap = (height - size * side) / (size + 1);
    // Each square is drawn white and then in its color, inset by about 2.8% of its side, which
    // leaves a thin white frame (about 4.4 for side 160).
    float border = side * 0.027777778F;
    float left = width - side - gap;
    for (int index = 0; index < size; index++) {
      float top = (side + gap) * index + gap;
      paint.setColor(-1);
      float right = left + side;
      float bottom = top + side;
      canvas.drawRect(left, top, right, bottom, paint);
      paint.setColor(((Integer) colors.get(index)).intValue());
      canvas.drawRect(left + border, top + border, right - border, bottom - border, paint);
    }
  }

  public static void drawOverlappingCirclesHorizontal(float scale, int width, int height, Canvas canvas,
          TextPaint paint, List colors, boolean reversed) {
    int size = colors.size();
    float minSide = Math.min(width, height);
    // The diameter is capped by scale of at most 0.3, times 40% of the smaller side. Scale 0.5 on
    // 1000x800 gives 96, radius 48, and an offset of 19.2, negated when reversed.
    float diameter = Math.min(scale, 0.3F) * minSide * 0.4F;
    float radius = diameter / 2.0F;
    float offset = 0.2F * diameter * (reversed ? -1 : 1);
    // The row sits at half of height * scale, for example y 200 for height 800 and scale 0.5.
    float centerY = height * scale / 2.0F;
    // startX is the first center: half the width left after size diameters, shifted by half of
    // (size - 1) offsets, plus one radius. For 3 colors: 423.2, or 384.8 when reversed.
    // SpacingMath.position derives each center from it.
    float startX = ((size - 1) * offset + (width - size * diameter)) / 2.0F + radius;
    for (int index = 0; index < size; index++) {
      float centerX = SpacingMath.position(diameter, offset, index, startX);
      paint.setColor(((Integer) colors.get(index)).intValue());
      canvas.drawCircle(centerX, centerY, radius, paint);
    }
  }

  public static void drawSideColorBands(Canvas canvas, TextPaint paint, int width, int height, List colors,
          boolean dividerOnLeft, float widthRatio, boolean showLabels, int dividerColor) {
    int size = colors.size();
    float heightF = height;
    // The bands split the full height equally, in a column bandWidth wide at the right edge.
    float bandHeight = heightF / size;
    float widthF = width;
    float bandWidth = widthF * widthRatio;
    // The divider is 3% of the band height when dividerColor is -1 (opaque white), otherwise 4%.
    // Height 900 with 3 colors gives bands of 300 and a white divider 9 thick.
    float dividerSize = bandHeight * (dividerColor == -1 ? 0.03F : 0.04F);
    float left = widthF - bandWidth;
    for (int index = 0; index < size; index++) {
      Integer color = (Integer) colors.get(index);
      float top = index * bandHeight;
      paint.setColor(color.intValue());
      canvas.drawRect(left, top, widthF, top + bandHeight, paint);
      if (showLabels) {
        paint.setColor(ContrastColors.textColorFor(color.intValue()));
        String label = String.format("#%06X", Integer.valueOf(0xffffff & color.intValue()));
        float textWidth = bandWidth - dividerSize;
        // The text size is the usable width divided by the label's 7 characters. The label is
        // shifted one divider thickness toward the right when the divider is on the left, and
        // toward the left otherwise.
        paint.setTextSize(textWidth / label.length());
        paint.setLetterSpacing(0.08F);
        canvas.drawText(label,
                (textWidth - paint.measureText(label)) / 2.0F + (dividerOnLeft ? left + dividerSize : left - dividerSize),
                getTextCenterOffset(paint.getFontMetrics()) + (bandHeight / 2.0F + top), paint);
      }
    }
    // The dividers are painted after all bands so they lie on top of the band edges.
    paint.setColor(dividerColor);
    if (dividerOnLeft) {
      canvas.drawRect(left, 0.0F, left + dividerSize, heightF, paint);
    } else {
      canvas.drawRect(widthF - dividerSize, 0.0F, widthF, heightF, paint);
    }
    for (int index = 1; index < size; index++) {
      // Separators are centered on each band boundary. In the 900/3 case they span y 295.5..304.5
      // and 595.5..604.5.
      float y = index * bandHeight - dividerSize / 2.0F;
      canvas.drawRect(left, y, widthF, y + dividerSize, paint);
    }
  }

  public static void drawSideBars(Canvas canvas, TextPaint paint, float width, float height, List colors) {
    int size = colors.size();
    // The bars are 3% of the height and seven times as wide, and sit 4% of the width in from the
    // right edge. The leftover height is split into size + 1 gaps: height 1000 and 4 colors give
    // gap 176 and tops at 176, 382, 588 and 794.
    float barHeight = 0.03F * height;
    float barWidth = 7.0F * barHeight;
    float gap = (height - size * barHeight) / (size + 1);
    float left = width - barWidth - 0.04F * width;
    for (int index = 0; index < size; index++) {
      float top = (barHeight + gap) * index + gap;
      paint.setColor(((Integer) colors.get(index)).intValue());
      canvas.drawRect(left, top, left + barWidth, top + barHeight, paint);
    }
  }

  public static void drawTopSwatches(Canvas canvas, TextPaint paint, float width, List colors) {
    int size = colors.size();
    // The margin is the horizontal inset that centers the row, and it is reused as the top offset.
    // Width 1000 and 5 colors: swatch about 134.75 by 304.96, gap about 17.73, margin about
    // 127.66.
    float swatchWidth = 0.13475177F * width;
    float swatchHeight = 2.2631578F * swatchWidth;
    float gap = 0.13157895F * swatchWidth;
    float margin = (width - size * swatchWidth - (size - 1) * gap) / 2.0F;
    for (int index = 0; index < size; index++) {
      paint.setColor(((Integer) colors.get(index)).intValue());
      float position = index;
      float left = position * gap + (position * swatchWidth + margin);
      canvas.drawRect(left, margin, left + swatchWidth, margin + swatchHeight, paint);
    }
  }

  public static void drawOverlappingCirclesVertical(float scale, int width, int height, Canvas canvas,
          TextPaint paint, List colors, boolean reversed) {
    int size = colors.size();
    float minSide = Math.min(width, height);
    // This is the same geometry as drawOverlappingCirclesHorizontal with the axes swapped: the
    // column sits at x = width * scale / 2, and startY centers the stack vertically.
    float diameter = Math.min(scale, 0.3F) * minSide * 0.4F;
    float radius = diameter / 2.0F;
    float offset = 0.2F * diameter * (reversed ? -1 : 1);
    float centerX = width * scale / 2.0F;
    float startY = ((size - 1) * offset + (height - size * diameter)) / 2.0F + radius;
    for (int index = 0; index < size; index++) {
      float centerY = SpacingMath.position(diameter, offset, index, startY);
      paint.setColor(((Integer) colors.get(index)).intValue());
      canvas.drawCircle(centerX, centerY, radius, paint);
    }
  }

  public static void drawTopColorBands(Canvas canvas, TextPaint paint, float width, float height, List colors,
          boolean dividerAtBottom, float heightRatio, boolean showLabels) {
    int size = colors.size();
    // The bands split the width equally. The divider is 3% of a band's width and always drawn in
    // opaque white.
    float bandWidth = width / size;
    float bandHeight = height * heightRatio;
    float dividerSize = bandWidth * 0.03F;
    // Labels are drawn rotated when the bands are taller than wide
    boolean rotateLabels = bandHeight > bandWidth;
    for (int index = 0; index < size; index++) {
      Integer color = (Integer) colors.get(index);
      float left = index * bandWidth;
      paint.setColor(color.intValue());
      canvas.drawRect(left, 0.0F, left + bandWidth, bandHeight, paint);
      if (!rotateLabels && showLabels) {
        String label = String.format("#%06X", Integer.valueOf(color.intValue() & 0xffffff));
        float textWidth = bandWidth - dividerSize;
        paint.setTextSize(textWidth / label.length());
        paint.setLetterSpacing(0.08F);
        paint.setColor(ContrastColors.textColorFor(color.intValue()));
        canvas.drawText(label, (textWidth - paint.measureText(label)) / 2.0F + (left + dividerSize),
                getTextCenterOffset(paint.getFontMetrics()) + bandHeight / 2.0F, paint);
      }
    }
    // The white dividers are drawn after all bands and before any rotated labels, so the labels
    // stay on top.
    paint.setColor(-1);
    if (dividerAtBottom) {
      canvas.drawRect(0.0F, bandHeight - dividerSize, width, bandHeight, paint);
    } else {
      canvas.drawRect(0.0F, 0.0F, width, dividerSize, paint);
    }
    for (int index = 1; index < size; index++) {
      // Separators are centered on each band boundary. Width 1000 with 5 colors gives bands of 200
      // and dividers 6 wide at x 197..203, 397..403 and so on.
      float x = index * bandWidth - dividerSize / 2.0F;
      canvas.drawRect(x, 0.0F, x + dividerSize, bandHeight, paint);
    }
    if (rotateLabels && showLabels) {
      canvas.save();
      float centerX = width / 2.0F;
      float centerY = height / 2.0F;
      // In the frame rotated by -90 degrees, the band height runs along x. Each label's text width
      // comes from bandHeight, and its y is its band's center along the original width.
      canvas.rotate(-90.0F, centerX, centerY);
      float shift = (width - height) / 2.0F;
      float negativeShift = -shift;
      canvas.translate(negativeShift, negativeShift);
      float columnLeft = width - bandHeight;
      for (int index = 0; index < size; index++) {
        Integer color = (Integer) colors.get(index);
        String label = String.format("#%06X", color.intValue() & 0xffffff);
        float textWidth = bandHeight - dividerSize;
        paint.setTextSize(textWidth / label.length());
        paint.setColor(ContrastColors.textColorFor(color.intValue()));
        paint.setLetterSpacing(0.08F);
        canvas.drawText(label, (textWidth - paint.measureText(label)) / 2.0F + (columnLeft + dividerSize),
                getTextCenterOffset(paint.getFontMetrics()) + (bandWidth / 2.0F + index * bandWidth), paint);
      }
      // The translate and rotate are reversed before restore pops the save made above.
      canvas.translate(shift, shift);
      canvas.rotate(90.0F, centerX, centerY);
      canvas.restore();
    }
  }

  /**
   * Any value other than 0 maps to 0. Applied to texture t values of 0 or 1, it mirrors them: 0
   * becomes 1 and 1 becomes 0.
   */
  public static float flip(float value) {
    if (value == 0.0F) {
      return 1.0F;
    }
    return 0.0F;
  }

  /**
   * Six dp converted to pixels by PlatformUtils, then scaled: a factor of 2 gives the pixel size
   * of 12 dp.
   */
  public static float sixDp(float factor) {
    return PlatformUtils.dpToPx(6.0F) * factor;
  }

  public static float[] getTextureCoordinates(jp.co.cyberagent.android.gpuimage.util.Rotation rotation, boolean flipVertical) {
    float[] coords;
    // Any rotation without its own case, including no rotation, falls to the unrotated table.
    switch (rotation) {
      case ROTATION_90:
        coords = TEXTURE_ROTATED_90;
        break;
      case ROTATION_180:
        coords = TEXTURE_ROTATED_180;
        break;
      case ROTATION_270:
        coords = TEXTURE_ROTATED_270;
        break;
      default:
        coords = TEXTURE_NO_ROTATION;
        break;
    }
    // Flipping builds a new array that inverts every t value (the odd indices). ROTATION_90
    // flipped gives {1, 0, 1, 1, 0, 0, 0, 1}; the unflipped path returns the shared static array.
    if (flipVertical) {
      return new float[]{coords[0], flip(coords[1]), coords[2], flip(coords[3]), coords[4], flip(coords[5]),
              coords[6], flip(coords[7])};
    }
    return coords;
  }

  /**
   * Offset from a vertical center line to the text baseline.
   */
  public static float getTextCenterOffset(Paint.FontMetrics metrics) {
    // FontMetrics.top is negative, above the baseline, and bottom is positive. With top -40 and
    // bottom 10 the offset is 15, so a baseline at centerY + 15 spans the text box from centerY -
    // 25 to centerY + 25.
    float bottom = metrics.bottom;
    return (bottom - metrics.top) / 2.0F - bottom;
  }

  /**
   * Hides the keyboard, focusing a hidden tagged EditText first when nothing has focus.
   */
  public static void hideKeyboard(Activity activity) {
    if (activity != null) {
      Window window = activity.getWindow();
      if (window != null) {
        View currentFocus = window.getCurrentFocus();
        if (currentFocus == null) {
          View decorView = window.getDecorView();
          // A view tagged by an earlier call is reused, so repeated calls add at most one hidden
          // EditText.
          currentFocus = decorView.findViewWithTag("keyboardTagView");
          if (currentFocus == null) {
            currentFocus = new EditText(window.getContext());
            // It is added to the decor view with width and height 0, so it takes focus without
            // being seen; the cast assumes the decor view is a ViewGroup.
            currentFocus.setTag("keyboardTagView");
            ((ViewGroup) decorView).addView(currentFocus, 0, 0);
          }
          currentFocus.requestFocus();
        }
        hideSoftInput(currentFocus);
      }
    }
  }

  public static void hideSoftInput(View view) {
    InputMethodManager inputMethodManager =
            (InputMethodManager) AppContextHolder.getContext().getSystemService("input_method");
    if (inputMethodManager == null) {
      return;
    }
    // Flags 0 request an unconditional hide; the view's window token ties the request to its
    // window.
    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  /**
   * Whether the response may be stored in the cache for the given request.
   */
  public static boolean isCacheable(HttpResponse response, HttpRequest request) {
    // Listed codes are cacheable unless no-store forbids it; 302 and 307 also need an explicit
    // rule, and every other code is refused.
    switch (response.code) {
      case 200:
      case 203:
      case 204:
      case 300:
      case 301:
      case 308:
      case 404:
      case 405:
      case 410:
      case 414:
      case 501:
        break;
      case 302:
      case 307:
        // Temporary redirects need explicit caching headers
        String expires = response.headers.get("Expires");
        // A temporary redirect passes with any one of: an Expires header, max-age, public or
        // private. For example, a 302 with Cache-Control: max-age=60 passes on to the no-store
        // checks.
        if (expires == null && response.cachePolicy().maxAgeSeconds == -1 && !response.cachePolicy().isPublic
                && !response.cachePolicy().isPrivate) {
          return false;
        }
        break;
      default:
        return false;
    }
    if (!response.cachePolicy().noStore) {
      // The request's policy is parsed once and stored on the request, so later checks reuse it;
      // no-store on either the response or the request refuses caching.
      CachePolicy requestPolicy = (CachePolicy) request.lazyCachePolicy;
      if (requestPolicy == null) {
        requestPolicy = CachePolicyParser.parse((HttpHeaders) request.headers);
        request.lazyCachePolicy = requestPolicy;
      }
      if (!requestPolicy.noStore) {
        return true;
      }
    }
    return false;
  }

  public static boolean isInstalledAppsAccessGranted(Context context) {
    // When the system defines the permission as dangerous, or the OEM setting enables it, the
    // permission check alone decides.
    if (isInstalledAppsPermissionSupported(context)) {
      return PermissionHelper.isGranted(context, "com.android.permission.GET_INSTALLED_APPS");
    }
    // Otherwise access counts as granted unless the ROM is the targeted one, the op check is
    // supported, and the app op returns a mode other than 0 (AppOpsManager.MODE_ALLOWED).
    boolean targetRom = RomChecks.isTargetRom();
    boolean granted = true;
    if (targetRom) {
      probeInstalledAppsOp();
      if (RomChecks.isOpCheckSupported()) {
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService("appops");
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String packageName = context.getApplicationContext().getPackageName();
        int uid = applicationInfo.uid;
        try {
          Class<?> opsClass = Class.forName(AppOpsManager.class.getName());
          int op;
          try {
            // OP_GET_INSTALLED_APPS is static, so Field.get ignores its argument; when the field
            // is absent, a fixed op code is used instead.
            op = (Integer) opsClass.getDeclaredField("OP_GET_INSTALLED_APPS").get(Integer.class);
          } catch (NoSuchFieldException e) {
            e.printStackTrace();
            // fallback op code
            op = 10022;
          }
          Class[] parameterTypes = {int.class, int.class, String.class};
          // The int-op overload of checkOpNoThrow is looked up by reflection and called with the
          // app's uid and package name.
          if (((Integer) opsClass.getMethod("checkOpNoThrow", parameterTypes)
                  .invoke(appOpsManager, Integer.valueOf(op), Integer.valueOf(uid), packageName))
                  .intValue() != 0) {
            granted = false;
          }
        } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalAccessException | RuntimeException e) {
          // reflection failure leaves the access treated as granted
        }
      }
    }
    return granted;
  }

  /**
   * Both system features must be present; the combined answer is cached after the first call.
   */
  public static boolean hasChinaServicesFeature(Context context) {
    if (chinaServicesFeature == null) {
      PackageManager packageManager = context.getPackageManager();
      chinaServicesFeature = packageManager.hasSystemFeature("com.google.android.feature.services_updater")
              && packageManager.hasSystemFeature("cn.google.services");
    }
    return chinaServicesFeature;
  }

  /**
   * Looks up the op field and only prints a stack trace if the class or field cannot be found; it
   * returns nothing.
   */
  public static void probeInstalledAppsOp() {
    try {
      Class.forName(AppOpsManager.class.getName()).getDeclaredField("OP_GET_INSTALLED_APPS");
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    } catch (NoSuchFieldException e) {
      e.printStackTrace();
    }
  }

  /**
   * Whether the installed apps permission exists as a dangerous permission or is enabled through
   * the OEM setting.
   */
  public static boolean isInstalledAppsPermissionSupported(Context context) {
    try {
      // An undefined permission throws NameNotFoundException, which falls through to the OEM
      // setting.
      PermissionInfo permissionInfo = context.getPackageManager()
              .getPermissionInfo("com.android.permission.GET_INSTALLED_APPS", 0);
      if (permissionInfo != null) {
        // From API 28, getProtection() gives the base protection level; older releases mask
        // protectionLevel with 0xf (PROTECTION_MASK_BASE). 1 is PROTECTION_DANGEROUS, and a
        // defined but non-dangerous permission returns false without consulting the setting.
        if (Build.VERSION.SDK_INT >= 28) {
          if (permissionInfo.getProtection() != 1) {
            return false;
          }
        } else if ((permissionInfo.protectionLevel & 0xf) != 1) {
          return false;
        }
        return true;
      }
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    try {
      // Only a stored value of exactly 1 counts as enabled; a missing setting returns false.
      return Settings.Secure.getInt(context.getContentResolver(), "oem_installed_apps_runtime_permission_enable")
              == 1;
    } catch (Settings.SettingNotFoundException e) {
      e.printStackTrace();
      return false;
    }
  }
}
