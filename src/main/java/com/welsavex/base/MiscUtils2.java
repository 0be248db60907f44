/*
 * Collects static helpers for an Android app: writing and reading JSON through JSONStringer and
 * JSONObject, decoding UTF-8 byte sequences into UTF-16 chars, binary search over sorted arrays, a
 * recursive writer that packs sorted byte keys into an int trie, parsing XML font-family
 * resources, and drawing a bottom caption card on a Canvas. Most helpers keep no state and do not
 * depend on each other. The two drawing methods share the quote bitmap from QuoteImageProvider,
 * and drawMottoCard takes its text from getMotto, which reads preferences, the quote repository
 * and the config coupon. The instance members are abstract hooks, a provider method, and enqueue,
 * which only works when the concrete instance is a WorkScheduler.
 */
package com.welsavex.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;
import android.util.Xml;

import com.google.android.gms.ads.internal.zzv;
import com.google.android.gms.internal.ads.zzgzw;
import com.welsavex.base.coupon.Coupon2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class MiscUtils2 {
    public static final int[] EMPTY_INT_ARRAY = new int[0];
    public static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];
    public static final int[] STATE_PRESSED_ARRAY = {android.R.attr.state_pressed};
    public static final int[] STATE_FOCUSED_ARRAY = {android.R.attr.state_focused};
    public static final int[] SELECTED_PRESSED_STATE_ARRAY = {android.R.attr.state_selected, android.R.attr.state_pressed};
    public static final int[] STATE_SELECTED_ARRAY = {android.R.attr.state_selected};
    public static final int[] ENABLED_PRESSED_STATE_ARRAY = {android.R.attr.state_enabled, android.R.attr.state_pressed};
    public static final SmallPool SMALL_POOL = new SmallPool(9);
    public static final LargePool LARGE_POOL = new LargePool(20);

    public abstract Constructor findConstructor(Class clazz);

    public abstract Intent createIntent(Object obj);

    public abstract Method findMethod(Class clazz, Field field);

    public abstract String[] getDeclaredFieldNames(Class clazz);

    public abstract boolean isAllowedType(Class clazz);

    public abstract Object parseResult(int i, Intent data);

    /**
     * Must be called while the parser is on a START_TAG (event 2). The counter starts at 1 for
     * that tag, goes up on each nested START_TAG and down on each END_TAG (event 3), so the method
     * returns right after the matching end tag. Text and other events leave the count unchanged.
     */
    public static void skipSubTree(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        int count = 1;
        while (count > 0) {
            int next = xmlPullParser.next();
            if (next == 2) {
                count++;
            } else if (next == 3) {
                count--;
            }
        }
    }

    /**
     * A null value drops the key as well, so readers see an absent key rather than a JSON null.
     */
    public static void writeOptionalValue(JSONStringer jSONStringer, String str, Object obj) throws JSONException {
        if (obj != null) {
            jSONStringer.key(str).value(obj);
        }
    }

    /**
     * Writes key: [ {...}, ... ] and opens and closes each element object here, so
     * JsonWritable.write must emit only key/value pairs. A null list omits the key, and an empty
     * list writes an empty array. Every element must be a JsonWritable, or the cast throws
     * ClassCastException.
     */
    public static void writeJsonObjectList(JSONStringer jSONStringer, String key, List objectList) throws JSONException {
        if (objectList != null) {
            jSONStringer.key(key).array();
            Iterator it = objectList.iterator();
            while (it.hasNext()) {
                jSONStringer.object();
                ((JsonWritable) it.next()).write(jSONStringer);
                jSONStringer.endObject();
            }
            jSONStringer.endArray();
        }
    }

    /**
     * Has the same shape as writeJsonObjectList, but each element is written as a bare string
     * value. A null list omits the key.
     */
    public static void writeStringArray(JSONStringer jSONStringer, String key, ArrayList stringList) throws JSONException {
        if (stringList != null) {
            jSONStringer.key(key).array();
            Iterator it = stringList.iterator();
            while (it.hasNext()) {
                jSONStringer.value((String) it.next());
            }
            jSONStringer.endArray();
        }
    }

    /**
     * Returns the first element produced by an IntersectionIterator over the pair's first and
     * second sets, or str when the iterator yields nothing.
     */
    public static Object getFirstIntersection(ElementSet elementSet, String str) {
        Set set = elementSet.first;
        Set set2 = elementSet.second;
        IntersectionIterator iterator = new IntersectionIterator(elementSet, set, set2);
        if (iterator.hasNext()) {
            return iterator.next();
        }
        return str;
    }

    public static void decodeUtf8FourBytes(byte b, byte b2, byte b3, byte b4, char[] cArr, int index) throws zzgzw {
        // Besides checking the three continuation bytes, this rejects lead/second-byte pairs
        // outside U+10000..U+10FFFF. b << 28 keeps only the lead's low bits, b2 + 112 is negative
        // for a second byte below 0x90, and a nonzero result after >> 30 fails. As a result, lead
        // F0 needs a second byte of 0x90 or more, and lead F4 needs one below 0x90.
        if (isNotUtf8Continuation(b2) || (((b << 28) + (b2 + 112)) >> 30) != 0 || isNotUtf8Continuation(b3) || isNotUtf8Continuation(b4)) {
            throw new zzgzw("Protocol message had invalid UTF-8.");
        }
        // The 21-bit code point takes 3 bits from the lead byte and 6 from each continuation byte.
        int codePoint = ((b & 7) << 18) | ((b2 & 63) << 12) | ((b3 & 63) << 6) | (b4 & 63);
        // Two chars are written, so cArr needs room at index and index + 1. 55232 is 0xD800 minus
        // 0x40, which folds the 0x10000 subtraction of UTF-16 into the high half. For example, F0
        // 9F 98 80 gives 0x1F600, then a high char of 0x7D + 0xD7C0 = 0xD83D and a low char of
        // 0x200 + 0xDC00 = 0xDE00.
        int nextIndex = index + 1;
        // high surrogate followed by low surrogate
        cArr[index] = (char) ((codePoint >>> 10) + 55232);
        cArr[nextIndex] = (char) ((codePoint & 1023) + 56320);
    }

    /**
     * Undoes zigzag encoding: the low bit holds the sign and the remaining bits hold the
     * magnitude. So 4 gives 2 ^ 0 = 2, and 3 gives 1 ^ -1 = -2. The unsigned shift stops large
     * inputs from spreading the sign bit.
     */
    public static int decodeZigZag(int n) {
        return (n >>> 1) ^ (-(n & 1));
    }

    /**
     * Copies the intent with the copy constructor and pins the copy to the resolved activity's
     * package and class, so the passed intent is not changed.
     */
    public static final Intent createExplicitIntent(Intent intent, ResolveInfo resolveInfo) {
        Intent intent2 = new Intent(intent);
        ActivityInfo activityInfo = resolveInfo.activityInfo;
        intent2.setClassName(activityInfo.packageName, activityInfo.name);
        return intent2;
    }

    /**
     * Besides the continuation checks, this rejects lead 0xE0 (-32) with a second byte below 0xA0
     * (-96), which is an overlong form. It also rejects lead 0xED (-19) with a second byte of 0xA0
     * or more, which would decode to a surrogate in U+D800..U+DFFF.
     */
    public static void decodeUtf8ThreeBytes(byte b, byte b2, byte b3, char[] cArr, int index) throws zzgzw {
        if (isNotUtf8Continuation(b2)) {
            throw new zzgzw("Protocol message had invalid UTF-8.");
        }
        if ((b == (byte) -32 && b2 < -96) || ((b == (byte) -19 && b2 >= -96) || isNotUtf8Continuation(b3))) {
            throw new zzgzw("Protocol message had invalid UTF-8.");
        }
        // Combines 4 bits from the lead byte with 6 from each continuation byte: E2 82 AC gives
        // 0x2000 | 0x80 | 0x2C = 0x20AC.
        cArr[index] = (char) (((b2 & 63) << 6) | ((b & 15) << 12) | (b3 & 63));
    }

    public static void decodeUtf8TwoBytes(byte b, byte b2, char[] cArr, int index) throws zzgzw {
        // Lead bytes below 0xC2 (-62) are rejected because C0 and C1 only form overlong ASCII. C3
        // A9 decodes to (3 << 6) | 0x29 = 0xE9.
        if (b < -62 || isNotUtf8Continuation(b2)) {
            throw new zzgzw("Protocol message had invalid UTF-8.");
        }
        cArr[index] = (char) (((b & 31) << 6) | (b2 & 63));
    }

    /**
     * Works from the back in two phases, so a removal never shifts an index still to be visited.
     * First, every element after i2 that the predicate matches is dropped. Then indices i2 - 1
     * down to i are removed without testing, and the element at i2 stays. With [a,b,c,d,e], i = 1
     * and i2 = 3, only e is tested, then c and b are removed. When i2 <= i, the second phase
     * removes nothing.
     */
    public static void removeMatchingInRange(List list, ItemPredicate predicate, int i, int i2) {
        for (int i3 = list.size() - 1; i3 > i2; i3--) {
            if (predicate.matches(list.get(i3))) {
                list.remove(i3);
            }
        }
        int i4 = i2 - 1;
        if (i4 >= i) {
            while (true) {
                list.remove(i4);
                if (i4 == i) {
                    return;
                } else {
                    i4--;
                }
            }
        }
    }

    /**
     * Adds every activity that can handle the intent to arrayList. It returns the system's default
     * choice only when an activity of the same class name is in that list, and null otherwise.
     * Both queries pass the same flags so their results are comparable. A null PackageManager
     * returns null and leaves arrayList untouched. Any Throwable is logged, and the match found so
     * far is returned.
     */
    public static final ResolveInfo resolveDefaultBrowser(Intent intent, ArrayList arrayList, Context context) {
        ResolveInfo resolveActivity = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return null;
            }
            List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, 65536);
            ResolveInfo defaultInfo = packageManager.resolveActivity(intent, 65536);
            if (!(queryIntentActivities == null || defaultInfo == null)) {
                for (int i = 0; i < queryIntentActivities.size(); i++) {
                    ResolveInfo candidate = queryIntentActivities.get(i);
                    // Only the activity class name is compared, not the package.
                    if (defaultInfo.activityInfo.name.equals(candidate.activityInfo.name)) {
                        resolveActivity = defaultInfo;
                        break;
                    }
                }
            }
            arrayList.addAll(queryIntentActivities);
            return resolveActivity;
        } catch (Throwable th) {
            zzv.zzp().h("OpenSystemBrowserHandler.getDefaultBrowserResolverForIntent", th);
            return resolveActivity;
        }
    }

    /**
     * Continuation bytes are 0x80..0xBF, which are -128..-65 as signed bytes, so any value above
     * -65 is not a continuation byte.
     */
    public static boolean isNotUtf8Continuation(byte b) {
        return b > -65;
    }

    /**
     * Binary search over the first arrayLength entries, which must be sorted ascending. The
     * unsigned shift keeps i + index from overflowing into a negative midpoint. A hit returns its
     * index. A miss returns ~insertionPoint, which is always negative: searching for 4 in [1, 3,
     * 5] ends with i = 2 and returns -3.
     */
    public static final int binarySearchIntArray(int arrayLength, int n, int[] array) {
        int i = 0;
        int index = arrayLength - 1;
        while (i <= index) {
            int mid = (i + index) >>> 1;
            int midValue = array[mid];
            if (midValue < n) {
                i = mid + 1;
            } else if (midValue <= n) {
                return mid;
            } else {
                index = mid - 1;
            }
        }
        return ~i;
    }

    /**
     * Uses the same algorithm and return convention for long values, but the argument order
     * differs from binarySearchIntArray.
     */
    public static final int binarySearchLongArray(long[] jArr, int arrayLength, long n) {
        int i = 0;
        int index = arrayLength - 1;
        while (i <= index) {
            int mid = (i + index) >>> 1;
            long midValue = jArr[mid];
            if (midValue < n) {
                i = mid + 1;
            } else if (midValue <= n) {
                return mid;
            } else {
                index = mid - 1;
            }
        }
        return ~i;
    }

    /**
     * Recursively encodes the keys from index from up to to, which all share their first depth
     * bytes, as a flat int trie written to out. values holds the int for each key at the same
     * index. When the keys split at depth, a select node is written: the count, a prefix value,
     * the distinct bytes, then one int per byte. When they agree, a scan node is written: minus
     * the shared length, a prefix value, the shared bytes, then one int. offset is where out's
     * first int will sit in the final output.
     */
    public static void writeTrieNodes(long offset, ByteSink out, int depth, ArrayList keys, int from, int to, ArrayList values) {
        // The preconditions are a non-empty range and no key shorter than depth.
        if (from >= to) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        for (int index = from; index < to; index++) {
            if (((SortedKey) keys.get(index)).size() < depth) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }
        }
        SortedKey k = (SortedKey) keys.get(from);
        SortedKey k2 = (SortedKey) keys.get(to - 1);
        int lastNumber;
        // A key that ends exactly at depth comes first in its range. Its value becomes this node's
        // prefix value and it leaves the range; otherwise the prefix value is -1.
        if (depth == k.size()) {
            lastNumber = ((Number) values.get(from)).intValue();
            from++;
            k = (SortedKey) keys.get(from);
        } else {
            lastNumber = -1;
        }
        // If the first and last keys differ at depth, the node has several branches, because equal
        // bytes form adjacent runs in the ordered range.
        if (k.byteAt(depth) != k2.byteAt(depth)) {
            // Counts the runs of equal bytes at depth, one run per branch.
            int selectChoiceCount = 1;
            for (int index = from + 1; index < to; index++) {
                if (((SortedKey) keys.get(index - 1)).byteAt(depth) != ((SortedKey) keys.get(index)).byteAt(depth)) {
                    selectChoiceCount++;
                }
            }
            long outSize = out.size;
            // The children are laid out right after this node. The node takes 2 header ints,
            // selectChoiceCount byte ints and as many branch ints. out.size is in bytes, hence the
            // division by 4.
            long childNodesOffset = (outSize / ((long) 4)) + offset + 2 + selectChoiceCount * 2;
            out.writeInt(selectChoiceCount);
            out.writeInt(lastNumber);
            for (int index = from; index < to; index++) {
                byte rangeByte = ((SortedKey) keys.get(index)).byteAt(depth);
                // Writes one byte per run, masked to 0..255.
                if (index == from || rangeByte != ((SortedKey) keys.get(index - 1)).byteAt(depth)) {
                    out.writeInt(rangeByte & 255);
                }
            }
            ByteSink childNodes = new ByteSink();
            int rangeEnd;
            // For each run, rangeEnd stops at the first index whose byte differs. A run holding a
            // single key that ends at depth + 1 stores that key's value inline. Any other run gets
            // a pointer to a child node built into childNodes at depth + 1.
            for (; from < to; from = rangeEnd) {
                byte rangeByte = ((SortedKey) keys.get(from)).byteAt(depth);
                int rangeStartNext = rangeEnd = from + 1;
                while (true) {
                    if (rangeEnd >= to) {
                        rangeEnd = to;
                        break;
                    } else if (rangeByte != ((SortedKey) keys.get(rangeEnd)).byteAt(depth)) {
                        break;
                    } else {
                        rangeEnd++;
                    }
                }
                if (rangeStartNext == rangeEnd && depth + 1 == ((SortedKey) keys.get(from)).size()) {
                    out.writeInt(((Number) values.get(from)).intValue());
                } else {
                    // The pointer is the child's start, which is childNodes' current length in
                    // ints plus childNodesOffset, taken before the child is written. It is negated
                    // to set it apart from inline values.
                    out.writeInt(((int) ((childNodes.size / ((long) 4)) + childNodesOffset)) * -1);
                    writeTrieNodes(childNodesOffset, childNodes, depth + 1, keys, from, rangeEnd, values);
                }
            }
            // Children are appended only after all branch ints, so the positions match the offsets
            // computed above.
            out.writeAll(childNodes);
            return;
        }
        // Scan node: counts the bytes from depth on where the first and last keys agree, up to the
        // length of the shorter key.
        int min = Math.min(k.size(), k2.size());
        int scanByteCount = 0;
        for (int index = depth; index < min && k.byteAt(index) == k2.byteAt(index); index++) {
            scanByteCount++;
        }
        long outSize = out.size;
        // The node takes the 2-int header, scanByteCount bytes and 1 trailing int. For keys ab and
        // ac with values 0 and 1, depth 0 and an empty out, this writes -1, -1, 97, -(offset + 4),
        // followed by a select node 2, -1, 98, 99, 0, 1.
        long childNodesOffset = (outSize / ((long) 4)) + offset + 2 + ((long) scanByteCount) + 1;
        out.writeInt(scanByteCount * -1);
        out.writeInt(lastNumber);
        int scanEnd = depth + scanByteCount;
        while (depth < scanEnd) {
            out.writeInt(k.byteAt(depth) & 255);
            depth++;
        }
        // With several keys left, one child continues at scanEnd. With a single key left, the scan
        // must reach that key's end and its value follows directly; otherwise
        // IllegalStateException is thrown.
        if (from + 1 != to) {
            ByteSink childNodes = new ByteSink();
            out.writeInt(((int) ((childNodes.size / ((long) 4)) + childNodesOffset)) * -1);
            writeTrieNodes(childNodesOffset, childNodes, scanEnd, keys, from, to, values);
            out.writeAll(childNodes);
        } else if (scanEnd != ((SortedKey) keys.get(from)).size()) {
            throw new IllegalStateException("Check failed.");
        } else {
            out.writeInt(((Number) values.get(from)).intValue());
        }
    }

    /**
     * Copies in 8 KB chunks until read returns -1; a zero-byte read just loops again. Neither
     * stream is flushed or closed here, so the caller keeps ownership of both.
     */
    public static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[8192];
        int read = inputStream.read(buffer);
        while (read >= 0) {
            outputStream.write(buffer, 0, read);
            read = inputStream.read(buffer);
        }
    }

    /**
     * Draws the quote bitmap at the right end of the card and returns the width used. It returns 0
     * when the bitmap is missing or recycled, or when drawing fails. The bitmap is scaled so its
     * width is 88% of availableHeight, right-aligned at totalWidth - rightMargin and centered in
     * cardHeight. With availableHeight 100, cardHeight 140, totalWidth 1080 and rightMargin 30, it
     * spans x 962..1050 and starts at y 26.
     */
    public static float drawLeadingQuoteImage(Canvas canvas, TextPaint textPaint, int bgColor, float cardHeight, float availableHeight, float rightMargin, float totalWidth) {
        float decorationWidth = 0;
        try {
            Bitmap quoteBitmap = QuoteImageProvider.getQuoteBitmap();
            if (quoteBitmap == null || quoteBitmap.isRecycled()) {
                return decorationWidth;
            }
            boolean keepColors = QuoteImageProvider.keepOriginalColors;
            float decorationSize = 0.88f * availableHeight;
            float scale = decorationSize / ((float) quoteBitmap.getWidth());
            Bitmap scaledBmp = NetworkUtils.scale(quoteBitmap, scale, scale);
            if (keepColors) {
                scaledBmp = NetworkUtils.roundCorners(scaledBmp, decorationSize);
            }
            if (scaledBmp == null) {
                return decorationWidth;
            }
            float left = totalWidth - rightMargin - decorationSize;
            float top = (cardHeight - decorationSize) * 0.5f;
            // The rectangle matches the scaled bitmap's own size, so drawBitmap does no further
            // scaling.
            RectF rectF = new RectF(left, top, ((float) scaledBmp.getWidth()) + left, top + ((float) scaledBmp.getHeight()));
            textPaint.setColor(-1);
            // A dark background (luminance under 0.5) forces original colors, so the filter below
            // applies only on light backgrounds. The white color and any filter stay set on
            // textPaint after the method returns.
            if (!keepColors && Color.luminance(bgColor) < 0.5d) {
                keepColors = true;
            }
            // tint the image black on light backgrounds
            if (!keepColors) {
                textPaint.setColorFilter(new PorterDuffColorFilter(-16777216, PorterDuff.Mode.SRC_IN));
            }
            canvas.drawBitmap(scaledBmp, null, rectF, textPaint);
            // Only the scaled bitmap is recycled; quoteBitmap itself is left alone.
            scaledBmp.recycle();
            return decorationSize;
        } catch (Exception | OutOfMemoryError e) {
            ErrorLogger.log(e);
            return decorationWidth;
        }
    }

    /**
     * Paints a bottom band in bgColor whose height is 13% of the shorter side, then lays out the
     * motto in a contrasting color inside it. The text is preceded by the quote image (style 1
     * with hasQuote), an accent line (style 2), or nothing. All drawing happens with the canvas
     * translated to the band's top, and it is shifted back by the same amount before returning.
     */
    public static void drawMottoCard(Canvas canvas, TextPaint p1, int width, int height, int bgColor, int mottoStyle, boolean hasQuote) {
        p1.setColor(bgColor);
        p1.setStyle(Paint.Style.FILL);
        // For a 1080 x 1920 canvas, the band is 140.4 tall and starts at y 1779.6.
        float cardHeight = Math.min(height, width) * 0.13f;
        float cardTop = height - cardHeight;
        canvas.drawRect(0.0f, cardTop, width, height, p1);
        canvas.translate(0.0f, cardTop);
        int textColor = FileUtils2.getContrastColor(bgColor);
        float leadingWidth;
        float padding;
        float spacing;
        if (mottoStyle == 1) {
            if (hasQuote) {
                try {
                    Bitmap quoteBitmap = QuoteImageProvider.getQuoteBitmap();
                    if (quoteBitmap != null && !quoteBitmap.isRecycled()) {
                        boolean keepColors = QuoteImageProvider.keepOriginalColors;
                        // The image is 61.8% of the band height and inset equally from the band's
                        // top and left edges. Its corners are rounded to 12% of its width only
                        // when original colors are kept.
                        leadingWidth = 0.618f * cardHeight;
                        float scale = leadingWidth / ((float) quoteBitmap.getWidth());
                        Bitmap scaledBmp = NetworkUtils.scale(quoteBitmap, scale, scale);
                        float cornerRadius = scaledBmp.getWidth() * 0.12f;
                        if (keepColors) {
                            scaledBmp = NetworkUtils.roundCorners(scaledBmp, cornerRadius);
                        }

                        if (scaledBmp != null) {
                            float imageOffset = (cardHeight - leadingWidth) * 0.5f;
                            RectF r = new RectF(imageOffset, imageOffset, ((float) scaledBmp.getWidth()) + imageOffset, ((float) scaledBmp.getHeight()) + imageOffset);
                            p1.setColor(-1);
                            // Uses the same color rule as drawLeadingQuoteImage: a dark background
                            // keeps original colors, otherwise the image is tinted black.
                            keepColors = keepColors || Color.luminance(bgColor) < 0.5;
                            if (!keepColors) {
                                p1.setColorFilter(new PorterDuffColorFilter(-16777216, PorterDuff.Mode.SRC_IN));
                            }

                            canvas.drawBitmap(scaledBmp, null, r, p1);
                            scaledBmp.recycle();
                        } else {
                            leadingWidth = 0.0f;
                        }
                    } else {
                        leadingWidth = 0.0f;
                    }
                } catch (Exception | OutOfMemoryError e) {
                    ErrorLogger.log(e);
                    leadingWidth = 0.0f;
                }
            } else {
                leadingWidth = 0.0f;
            }

            // With an image, the text padding equals the image inset and the gap after the image
            // is 85% of that padding. Without an image, style 1 falls back to the plain 3%
            // padding.
            if (leadingWidth != 0.0F) {
                padding = (cardHeight - leadingWidth) * 0.5f;
                spacing = padding * 0.85f;
            } else {
                padding = width * 0.03f;
                spacing = 0.0F;
                leadingWidth = 0.0F;
            }
        } else if (mottoStyle == 2) {
            // vertical accent line before the text
            float lineX = width * 0.031f;
            // For width 1080, the line sits at x 33.48, is 7.56 wide, spans 57% of the band and is
            // drawn at alpha 60. The text then starts 33.48 + 7.56 + 16.74 = 57.78 from the band's
            // left edge.
            float lineLength = 0.57f * cardHeight;
            float lineTop = (cardHeight - lineLength) * 0.5f;
            float strokeWidth = width * 0.007f;
            p1.setColor(textColor);
            p1.setStrokeWidth(strokeWidth);
            p1.setAlpha(60);
            p1.setStrokeCap(Paint.Cap.ROUND);
            canvas.drawLine(lineX, lineTop, lineX, lineTop + lineLength, p1);
            // Alpha and stroke width are reset because the same paint draws the text below.
            p1.setAlpha(255);
            p1.setStrokeWidth(0.0F);
            spacing = lineX * 0.5F;
            padding = lineX;
            leadingWidth = strokeWidth;
        } else {
            // Any other style value gets no leading element and 3% side padding.
            padding = width * 0.03f;
            spacing = 0.0F;
            leadingWidth = 0.0F;
        }

        // The text is 22% of the band height, at most two lines and ellipsized at the end. The
        // layout width subtracts the padding on both sides plus the leading element and gap,
        // giving int(1080 - 64.8) = 1015 for the plain style.
        float textSize = cardHeight * 0.22f;
        p1.setColor(textColor);
        p1.setTextSize(textSize);
        String motto = getMotto();
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(motto, 0, motto.length(), p1,
                (int) (width - 2.0F * padding - leadingWidth - spacing));
        builder.setAlignment(Layout.Alignment.ALIGN_NORMAL);
        builder.setMaxLines(2);
        builder.setEllipsize(TextUtils.TruncateAt.END);
        builder.setIncludePad(true);
        builder.setLineSpacing(0.0F, 1.0F);
        // The extra builder settings from TextLayoutHelper apply only on API 28 and newer.
        if (Build.VERSION.SDK_INT >= 28) {
            TextLayoutHelper.configureBuilder(builder);
        }

        Layout layout = builder.build();
        float textLeft = padding + leadingWidth + spacing;
        // Centers the laid-out text vertically in the band. The translations after drawing undo
        // the text offset and then the band offset.
        float textTop = (cardHeight - layout.getHeight()) * 0.5F;
        canvas.translate(textLeft, textTop);
        layout.draw(canvas);
        canvas.translate(-textLeft, -textTop);
        canvas.translate(0.0F, -cardTop);
    }

    /**
     * Cubic ease-in-out where t is the elapsed time, b the duration and csm the total change,
     * starting from 0. With p = t / (b / 2), the first half is csm/2 · p³ and the second is csm/2
     * · ((p - 2)³ + 2). With csm 1 and b 1, t 0.25 gives 0.0625, t 0.5 gives 0.5 and t 1 gives 1.
     */
    public static float easeInOutCubic(float t, float csm, float b) {
        float progress = t / (b / 2.0F);
        // After the progress is computed, b is reused to hold half the total change.
        b = csm / 2.0F;
        if (progress < 1.0F) {
            return b * progress * progress * progress + 0.0F;
        } else {
            progress -= 2.0F;
            return b * (progress * progress * progress + 2.0F) + 0.0F;
        }
    }

    /**
     * Looks up the color for stateSet, falling back to the list's default color, then doubles its
     * alpha with a cap of 255: alpha 100 becomes 200 and alpha 200 becomes 255. A null list yields
     * color 0, whose alpha stays 0.
     */
    public static int getStateColorWithDoubledAlpha(ColorStateList colorStateList, int[] stateSet) {
        int stateColor = 0;
        if (colorStateList != null) {
            stateColor = colorStateList.getColorForState(stateSet, colorStateList.getDefaultColor());
        }
        return ColorHelper.setAlphaComponent(stateColor, Math.min(Color.alpha(stateColor) * 2, 255));
    }

    /**
     * Prefers the model from deviceInfo. Otherwise it uses Build.MODEL with every whitespace
     * character removed, so "A B 12" becomes "AB12". A null deviceInfo, or an empty result after
     * stripping, gives the fixed placeholder.
     */
    public static String getDeviceModel(DeviceInfo deviceInfo) {
        if (deviceInfo != null) {
            String model = deviceInfo.model;
            if (model != null && !model.isEmpty()) {
                return model;
            }

            String buildModel = Build.MODEL;
            String stripped = "";
            if (buildModel != null) {
                stripped = buildModel.trim().replaceAll("\\s*", "");
            }

            if (stripped != null && !stripped.isEmpty()) {
                return stripped;
            }
        }
        return "****";
    }

    /**
     * Returns a caption prefix and a device label. The label is brand and model joined by a space
     * when both exist, or whichever one is present. When neither exists or deviceInfo is null, it
     * returns a slash placeholder with an empty label. Null and empty strings both count as
     * missing.
     */
    public static Pair getShotInfo(DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return new Pair("/ / / / / / / /", "");
        } else {
            String brand = deviceInfo.brand;
            boolean noBrand = brand == null || brand.isEmpty();

            String deviceModel = deviceInfo.model;
            boolean noModel = deviceModel == null || deviceModel.isEmpty();

            if (noBrand && noModel) {
                return new Pair("/ / / / / / / /", "");
            } else if (noBrand) {
                return new Pair("Shot on ", deviceModel);
            } else if (noModel) {
                return new Pair("Shot on ", brand);
            } else {
                return new Pair("Shot on ", StringUtils.concat(brand, " ", deviceModel));
            }
        }
    }

    /**
     * Picks the motto in priority order. First comes a non-empty custom motto when the
     * is_custom_motto flag is on. Next is the repository's current quote, unless the config coupon
     * disables quotes. Last is a fixed sentence. The result is never null or empty, which
     * drawMottoCard relies on when it calls motto.length().
     */
    public static String getMotto() {
        PreferenceStore preferences = PreferenceStore.getInstance("");
        if (preferences.prefs.getBoolean("is_custom_motto", false)) {
            String customMotto = preferences.getString("motto");
            if (!TextUtils.isEmpty(customMotto)) {
                return customMotto;
            }
        }

        QuoteRepository repository = QuoteRepository.getInstance();
        Coupon2 coupon = (Coupon2) ConfigHolder.INSTANCE.coupon;
        String quote;
        if (coupon != null && coupon.disabledQuotes) {
            quote = null;
        } else {
            quote = repository.currentQuote;
        }

        return quote != null && !quote.isEmpty() ? quote : "Love is like the moon, when it does not increase, it decreases.";
    }

    /**
     * Advances to the first START_TAG (event 2) and throws if END_DOCUMENT (event 1) comes first.
     * require then throws unless that tag is font-family. The attributes are read from the
     * androidx FontFamily styleable by index, and the TypedArray is recycled before any child is
     * parsed.
     */
    public static FontFamilyResult parseFontFamily(XmlResourceParser xmlResourceParser, Resources resources) throws IOException, XmlPullParserException {
        int next;
        do {
            next = xmlResourceParser.next();
            if (next == 2) break;
        } while (next != 1);

        if (next != 2) {
            throw new XmlPullParserException("No start tag found");
        } else {
            xmlResourceParser.require(2, null, "font-family");
            if (xmlResourceParser.getName().equals("font-family")) {
                TypedArray obtainAttributes = resources.obtainAttributes(Xml.asAttributeSet(xmlResourceParser), androidx.core.R.styleable.FontFamily);
                String arrtype = obtainAttributes.getString(0);
                String providerAuthority = obtainAttributes.getString(5);
                String query = obtainAttributes.getString(6);
                String fallbackQuery = obtainAttributes.getString(2);
                int cert = obtainAttributes.getResourceId(1, 0);
                int strategy = obtainAttributes.getInteger(3, 1);
                int timeoutMs = obtainAttributes.getInteger(4, 500);
                String systemFontFamilyName = obtainAttributes.getString(7);
                obtainAttributes.recycle();
                // When the strings at indices 0, 5 and 6 are all present, child elements are
                // skipped and a request-based family is returned. It holds one request using query
                // and, when index 2 is set, a fallback request using that value. Both requests
                // share the lists loaded from index 1. Strategy defaults to 1 and timeout to 500.
                if (arrtype != null && providerAuthority != null && query != null) {
                    while (xmlResourceParser.next() != 3) {
                        skipSubTree(xmlResourceParser);
                    }

                    List certs = loadBase64StringArrays(resources, cert);
                    androidx.core.provider.FontRequest fallbackFile = fallbackQuery != null ? new androidx.core.provider.FontRequest(arrtype, providerAuthority, fallbackQuery, certs) : null;
                    return new FontFamilyFiles(
                            new androidx.core.provider.FontRequest(arrtype, providerAuthority, query, certs), fallbackFile,
                            strategy, timeoutMs, systemFontFamilyName);
                } else {
                    // Otherwise, each font child becomes a FontItem and any other child element is
                    // skipped whole. Text between elements is ignored because only START_TAG
                    // events are examined.
                    ArrayList items = new ArrayList();

                    while (xmlResourceParser.next() != 3) {
                        if (xmlResourceParser.getEventType() == 2) {
                            if (xmlResourceParser.getName().equals("font")) {
                                obtainAttributes = resources.obtainAttributes(Xml.asAttributeSet(xmlResourceParser), androidx.core.R.styleable.FontFamilyFont);
                                int weight;
                                // For weight, italic, ttc index, variation settings and the font
                                // reference, the attribute at the higher index wins when present
                                // and the lower one is the fallback. Weight defaults to 400,
                                // italic is true only for the value 1, and the ttc index defaults
                                // to 0.
                                if (obtainAttributes.hasValue(8)) {
                                    weight = obtainAttributes.getInt(8, 400);
                                } else {
                                    weight = obtainAttributes.getInt(1, 400);
                                }

                                boolean italic = 1 == obtainAttributes.getInt(obtainAttributes.hasValue(6) ? 6 : 2, 0);

                                int ttcIndexAttr;
                                if (obtainAttributes.hasValue(9)) {
                                    ttcIndexAttr = 9;
                                } else {
                                    ttcIndexAttr = 3;
                                }

                                int variationAttr;
                                if (obtainAttributes.hasValue(7)) {
                                    variationAttr = 7;
                                } else {
                                    variationAttr = 4;
                                }

                                String variationSettings = obtainAttributes.getString(variationAttr);
                                int ttcIndex = obtainAttributes.getInt(ttcIndexAttr, 0);
                                int fontAttr = 5;
                                if (!obtainAttributes.hasValue(5)) {
                                    fontAttr = 0;
                                }

                                int resourceId = obtainAttributes.getResourceId(fontAttr, 0);
                                String fileName = obtainAttributes.getString(fontAttr);
                                obtainAttributes.recycle();

                                while (xmlResourceParser.next() != 3) {
                                    skipSubTree(xmlResourceParser);
                                }

                                items.add(new FontItem(fileName, weight, italic, variationSettings, ttcIndex, resourceId));
                            } else {
                                skipSubTree(xmlResourceParser);
                            }
                        }
                    }

                    // A font-family with no font children yields null rather than an empty family.
                    if (items.isEmpty()) {
                        return null;
                    } else {
                        return new FontFamilyItems((FontItem[]) items.toArray(new FontItem[0]));
                    }
                }
            } else {
                skipSubTree(xmlResourceParser);
                return null;
            }
        }
    }

    /**
     * Returns null when the key is missing or not an array. Every element must be a JSON object,
     * or getJSONObject throws. Each element is read into a fresh JsonObjectParser and kept in
     * array order.
     */
    public static List parseJsonObjectList(JSONObject jSONObject, String key, ParserContext factory) throws JSONException {
        final JSONArray array = jSONObject.optJSONArray(key);
        if (array == null) {
            return null;
        }
        List list = new ArrayList(array.length());

        for (int i2 = 0; i2 < array.length(); i2++) {
            JSONObject itemObject = array.getJSONObject(i2);
            JsonWritable item = new JsonObjectParser();
            item.read(itemObject);
            list.add(item);
        }
        return list;
    }

    /**
     * Returns a list of lists of Base64-decoded byte arrays. A zero id or an empty array gives an
     * empty immutable list. If the first entry is a reference (type 1), each non-zero reference
     * names a string array that becomes one inner list. Otherwise, id itself is read as a single
     * string array and becomes the only inner list. The TypedArray is recycled in finally,
     * including on the early empty return.
     */
    public static List loadBase64StringArrays(Resources res, int id) {
        List list;
        if (id == 0) {
            return Collections.EMPTY_LIST;
        } else {
            TypedArray typed = res.obtainTypedArray(id);

            try {
                if (typed.length() == 0) {
                    return Collections.EMPTY_LIST;
                } else {
                    list = new ArrayList();
                    if (typed.getType(0) == 1) {
                        for (int i = 0; i < typed.length(); ++i) {
                            int innerId = typed.getResourceId(i, 0);
                            if (innerId != 0) {
                                List byteList = new ArrayList();
                                String[] encoded = res.getStringArray(innerId);
                                int count = encoded.length;
                                for (int j = 0; j < count; ++j) {
                                    byteList.add(Base64.decode(encoded[j], 0));
                                }

                                list.add(byteList);
                            }
                        }
                    } else {
                        String[] strings = res.getStringArray(id);
                        List byteList = new ArrayList();
                        for (String s : strings) {
                            byteList.add(Base64.decode(s, Base64.DEFAULT));
                        }
                        list.add(byteList);
                    }
                }
            } finally {
                typed.recycle();
            }
            return list;
        }
    }

    /**
     * Returns null only when the key is absent. A present value that cannot be read as an int,
     * including JSON null, makes getInt throw JSONException.
     */
    public static Integer optInteger(JSONObject o, String key) throws JSONException {
        return o.has(key) ? o.getInt(key) : null;
    }

    /**
     * Returns null when the key is missing or not an array. Otherwise the elements are read with
     * getString in order, so the list has the same length as the array.
     */
    public static ArrayList optStringList(JSONObject jsonObject, String key) throws JSONException {
        JSONArray optJSONArray = jsonObject.optJSONArray(key);
        if (optJSONArray == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList(optJSONArray.length());

        for (int i2 = 0; i2 < optJSONArray.length(); i2++) {
            arrayList.add(optJSONArray.getString(i2));
        }
        return arrayList;
    }

    /**
     * The base implementation always returns null.
     */
    public WebViewProvider createProvider(Context context, Object androidFontFamily) {
        return null;
    }

    /**
     * Never returns null: a missing list becomes a single-color list of 0, which is fully
     * transparent, and any given list is returned as is.
     */
    public static ColorStateList nonNullColorStateList(ColorStateList colorStateList) {
        if (colorStateList != null) {
            if (Build.VERSION.SDK_INT <= 27 && Color.alpha(colorStateList.getDefaultColor()) == 0 && Color.alpha(colorStateList.getColorForState(ENABLED_PRESSED_STATE_ARRAY, 0)) != 0) {
                return colorStateList;
            }

            return colorStateList;
        } else {
            return ColorStateList.valueOf(0);
        }
    }

    /**
     * True only when the set holds state_enabled and also at least one of focused, pressed or
     * hovered. Order and duplicates do not matter, and an empty set gives false.
     */
    public static boolean hasEnabledAndFocusedState(int[] states) {
        int length = states.length;
        boolean enabled = false;
        boolean interacting = false;

        for (int i = 0; i < length; ++i) {
            int state = states[i];
            if (state == android.R.attr.state_enabled) {
                enabled = true;
            } else if (state == android.R.attr.state_focused || state == android.R.attr.state_pressed || state == android.R.attr.state_hovered) {
                interacting = true;
            }
        }

        if (enabled && interacting) {
            return true;
        }

        return false;
    }

    /**
     * Wraps the single task in a one-element list and builds a WorkBatch on this instance, which
     * must be a WorkScheduler or the cast throws ClassCastException. A batch not yet marked
     * enqueued is handed to the scheduler's taskExecutor as a WorkRequestAction. An already
     * enqueued batch only triggers a debug log.
     */
    public void enqueue(WorkTask workTask) {
        List requests = Collections.singletonList(workTask);
        WorkScheduler scheduler = (WorkScheduler) this;
        if (!requests.isEmpty()) {
            WorkBatch batch = new WorkBatch(scheduler, requests);
            if (!batch.enqueued) {
                WorkRequestAction action = new WorkRequestAction(batch);
                scheduler.taskExecutor.execute(action);
            } else {
                Logger3 logger = Logger3.get();
                TextUtils.join(", ", batch.ids);
                logger.debug();
            }

        } else {
            throw new IllegalArgumentException("enqueue needs at least one WorkRequest.");
        }
    }
}
