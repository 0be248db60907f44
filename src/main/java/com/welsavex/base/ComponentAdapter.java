/*
 * Combines static helpers with an abstract adapter contract. The static side holds hex color
 * arrays, a bit-mixing hash (smear, fed by hashObject), byte escaping, index checks that throw
 * IndexOutOfBoundsException with formatted messages, log helpers that format throwables under
 * logLock, and focus-search geometry. In that geometry, isBetterCandidate builds on
 * isInDirectionOverlap and getDistanceInDirection. The instance side declares abstract view and
 * item hooks for subclasses, with defaults that return false, -1 or null, or that delegate
 * bindViewHolderWithPayloads to bindViewHolder. Every field is static, so any shared state (locks,
 * cache, cached method) is process-wide.
 */
package com.welsavex.base;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Method;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;

public abstract class ComponentAdapter {

    /**
     * Hex color strings, mostly in #RRGGBB form; the third entry is the eight-digit #00000000. The
     * arrays below use the same form. Because they are arrays, their elements stay writable by any
     * caller even though the fields are final.
     */
    public static final String[] colorPalette = {
            "#ffffff", "#000000", "#00000000", "#ffb2b2", "#ecf4dc", "#cfe1ab", "#b5d77a", "#e4e3ec",
            "#cbc4d7", "#a393b3", "#f2e5f1", "#ca94bd", "#a95292", "#662f64", "#95aad7", "#244c96", "#132048", "#d8eff4",
            "#82d1dd", "#12999e", "#ffd014", "#009999", "#990000", "#808080", "#ffc0cb", "#ff00ff", "#800080", "#00ffff",
            "#0000ff", "#008000", "#ffff00", "#ffa500", "#ff0000", "#aa3939", "#c6e3ff", "#390071", "#c6aa1c",
            "#00ff71", "#1c1c39", "#007481", "#11C490", "#fff3d9"
    };
    public static final String[] darkColors = {
            "#000000", "#4A4A4A", "#9B9B9B", "#FFFFFF", "#D0011B", "#F6A623", "#F8E81C", "#8B572A",
            "#7ED321", "#417505", "#BD0FE1", "#9012FE", "#4990E2", "#50E3C2", "#B8E986", "#ECD8C2"
    };
    public static final String[] lightColors = {
            "#A593DD", "#FAB5FC", "#ff6319", "#2575FC", "#138808", "#52057f", "#8B572A",
            "#D0011B", "#FFFFFF", "#000000", "#ee4266", "#8EE80E", "#4CC5F0", "#50E3C2",
            "#2AD587", "#417505", "#3d5a80", "#277375", "#CB6574", "#9C1149", "#BD0FE1", "#9012FE",
            "#faad00", "#F8E81C"
    };
    public static final String[] extendedColors = {
            "#bada55", "#7fe5f0", "#ff0000", "#ff80ed", "#696969", "#133337", "#065535", "#c0c0c0", "#5ac18e", "#666666",
            "#dcedc1", "#f7347a", "#ffc0cb", "#420420", "#ffe4e1", "#008080", "#ffd700", "#ff7373", "#e6e6fa", "#ffa500",
            "#00ffff", "#40e0d0", "#d3ffce", "#f0f8ff", "#b0e0e6", "#0000ff", "#c6e2ff", "#faebd7", "#003366", "#fa8072",
            "#7fffd4", "#eeeeee", "#800000", "#ffff00", "#cccccc", "#ffb6c1", "#800080", "#00ff00", "#ffc3a0", "#333333",
            "#f08080", "#20b2aa", "#fff68f", "#4ca3dd", "#66cdaa", "#c39797", "#f6546a", "#468499", "#ff6666", "#ff7f50",
            "#ff00ff", "#ffdab9", "#00ced1", "#c0d6e4", "#008000", "#660066", "#0e2f44", "#101010", "#8b0000", "#afeeee",
            "#990000", "#f5f5f5", "#808080", "#088da5", "#b4eeb4", "#cbbeb5", "#daa520", "#f5f5dc", "#ffff66", "#dddddd",
            "#b6fcd5", "#6897bb", "#00ff7f", "#000080", "#8a2be2", "#81d8d0", "#ff4040", "#a0db8e", "#ccff00", "#66cccc",
            "#794044", "#3399ff", "#1fadc5", "#ff8000"
    };
    public static final String[] neutralColors = {
            "#eee5f8", "#7a7281", "#f8ebd8", "#c1cbd7", "#8696a7", "#dfd7d7", "#e0e6e2", "#899f92", "#e0ebdb", "#c2d1be",
            "#c9c0d3", "#a6a6a8", "#dadad8", "#afb0b2", "#9ca8b8", "#656565", "#e5eaef", "#ebf5f0", "#abb7bd", "#b4c9c8",
            "#c7b8a1", "#cac3bb", "#a29988", "#939391", "#ececea", "#d8caaf", "#eee4e2", "#ebdad3", "#fee2d1", "#df9f97",
            "#faead3", "#b7b1a5", "#bfbfbf", "#fffaf4", "#c5b8a5", "#f0e3af", "#fde8b6", "#e8e98b", "#edda95", "#ead0d1",
            "#6b5152", "#d3d4cc", "#e0e5df", "#96a48b", "#fdf9ee", "#e2e2e0", "#d0cfca", "#626461", "#424242", "#a27e7e",
            "#965454", "#e0cdcf", "#b5c4b1", "#7b8b6f", "#f0ebe5", "#20233c", "#264b75", "#2c2e41", "#384277"
    };
    public static final String[] accentColors = {
            "#000000", "#FFFFFF", "#BD0FE1", "#FC6360", "#FDA951", "#50E3C2", "#35CC4B", "#54BEF7"
    };
    public static final String[] themeColors = {
            "#ffffff", "#000000", "#fff3d9", "#ffb2b2", "#ecf4dc", "#cfe1ab", "#b5d77a", "#008000",
            "#f2e5f1", "#e4e3ec", "#cbc4d7", "#a393b3", "#ca94bd", "#a95292", "#662f64", "#244c96",
            "#c6e3ff", "#95aad7", "#82d1dd", "#12999e", "#c6aa1c", "#ffd014", "#ffa500",
            "#ffff00", "#d8eff4", "#ffc0cb", "#808080", "#aa3939", "#990000", "#800080",
            "#390071", "#1c1c39", "#11C490", "#007481", "#18DCDC", "#00ffff", "#ff0000", "#ff00ff",
            "#0000ff", "#00ff71"
    };
    public static final Object lockObject = new Object();
    public static final LruCache sharedCache = new LruCache(5);
    /**
     * Monitor held by every log helper, and by formatLogMessage when it is given a throwable. Java
     * monitors are reentrant, so logError can call formatLogMessage while already holding it.
     */
    public static final Object logLock = new Object();
    public static Method cachedMethod;
    public static boolean cacheChecked;

    /**
     * Multiplies by a constant, rotates the product left by 15 bits and multiplies again, so low
     * input bits spread into the high ones; int overflow wraps silently. Zero maps to zero, which
     * is the value hashObject passes for null.
     */
    public static int smear(int i) {
        return Integer.rotateLeft((int) (i * (-862048943L)), 15) * 461845907;
    }

    /**
     * Returns a printable form of the bytes in {@code buffer}: quotes, backslashes and
     * control characters are escaped, other non-printable bytes are written as octal escapes.
     *
     * @param buffer a byte sequence
     * @return the escaped string
     */
    public static String escapeBytes(ByteSequence buffer) {
        // Initial capacity equals the byte count; each escape grows the builder beyond it.
        StringBuilder builder = new StringBuilder(buffer.size());
        for (int i = 0; i < buffer.size(); ++i) {
            byte currentByte = buffer.byteAt(i);
            switch (currentByte) {
                case '\n': builder.append("\\n"); break;
                case '\r': builder.append("\\r"); break;
                case '\t': builder.append("\\t"); break;
                case 11: builder.append("\\v"); break;
                case '\f': builder.append("\\f"); break;
                case 7: builder.append("\\a"); break;
                case '\b': builder.append("\\b"); break;
                case '\\':
                case '\'':
                case '\"':
                    // Quote, apostrophe and backslash get a leading backslash, so a delimiter in
                    // the data can't be confused with the end of a quoted literal.
                    builder.append('\\').append((char) currentByte);
                    break;
                default:
                    // Printable ASCII 0x20..0x7e passes through unchanged. Bytes are signed, so
                    // 0x80..0xff arrive negative and fail this test, as does 0x7f.
                    if (currentByte >= 0x20 && currentByte <= 0x7e) {
                        builder.append((char) currentByte);
                    } else {
                        builder.append('\\');
                        // Writes three octal digits from bits 7-6, 5-3 and 2-0; the masks drop the
                        // sign extension of negative bytes. Example: 0x80 is -128; -128>>>6 &3 =
                        // 2, >>>3 &7 = 0 and &7 = 0, giving \200. Byte 0 gives \000.
                        builder.append((char) ('0' + ((currentByte >>> 6) & 3)));
                        builder.append((char) ('0' + ((currentByte >>> 3) & 7)));
                        builder.append((char) ('0' + (currentByte & 7)));
                    }
                    break;
            }
        }
        return builder.toString();
    }

    public boolean isStable() {
        return false;
    }

    public abstract void setHoverState(boolean hovered);
    public abstract void clearItems();

    public abstract Context getContext();
    public boolean isAttached() {
        return false;
    }

    /**
     * The default returns -1 for every position, consistent with hasStableIds returning false.
     */
    public long getItemId(Object position) {
        return -1L;
    }

    public void onViewAttached(ViewHolderBase holder) {
    }

    public void onViewRecycled(ViewHolderBase holder) {
    }
    public ItemDecoration getItemDecoration(DateSelector parent) {
        return null;
    }

    public abstract void setLabel(CharSequence label);

    public abstract void setEnabledState(boolean enabled);

    public abstract void setVisible(boolean visible);

    public abstract void setSelectedState(boolean selected);

    /**
     * By default the key is not consumed.
     */
    public boolean onKeyPreIme(KeyEvent keyEvent) {
        return false;
    }

    public abstract boolean handleKeyEvent(int keyCode, KeyEvent keyEvent);

    public abstract int getItemCount();
    public abstract void bindViewHolder(ViewHolderBase holder, Object position);
    public boolean hasStableIds() {
        return false;
    }

    public void onAttachPending() {
    }

    public abstract boolean isEmpty();

    public abstract void releaseResources();

    public abstract ViewHolderBase createViewHolder(Context context, ViewGroup parent);

    /**
     * Binds the holder with payloads; by default the payloads are ignored and
     * {@link #bindViewHolder(ViewHolderBase, Object)} is called.
     */
    public void bindViewHolderWithPayloads(ViewHolderBase holder, Object position, List payloads) {
        bindViewHolder(holder, position);
    }

    public abstract void setTextSize(int textSize);
    public abstract void setTypefaceStyle(Typeface typeface, boolean enabled);

    /**
     * Returns the message unchanged when throwable is null. Otherwise it appends the throwable
     * text with every line indented two spaces, followed by a trailing newline.
     */
    public static String formatLogMessage(String message, Throwable throwable) {
        String throwableString = null;
        if (throwable != null) {
            synchronized (logLock) {
                // Walks the whole cause chain. An UnknownHostException at any depth replaces the
                // full stack trace with a one-line note.
                Throwable throwable_ = throwable;
                while (throwable_ != null) {
                    if (throwable_ instanceof UnknownHostException) {
                        throwableString = "UnknownHostException (no network)";
                        break;
                    }
                    throwable_ = throwable_.getCause();
                }
                if (throwableString == null) {
                    // The stack trace is trimmed, and each tab becomes four spaces.
                    throwableString = Log.getStackTraceString(throwable).trim().replace("\t", "    ");
                }
            }
        }
        // Skips the append both when there is no throwable and when the trace text is empty.
        if (!TextUtils.isEmpty(throwableString)) {
            // Example: message "load failed" with trace "A\nB" becomes "load failed\n  A\n  B\n".
            message += "\n  " + throwableString.replace("\n", "\n  ") + '\n';
        }
        return message;
    }

    /**
     * Chooses the message by case order. A negative index wins even when size is also negative. A
     * non-negative index with a negative size throws IllegalArgumentException instead of
     * returning. Otherwise the index is treated as past the size; for example, (7, 5, "index")
     * fills the 'must not be greater than size' template with 7 and 5.
     */
    public static String badIndexMessage(int index, int size, String desc) {
        if (index < 0) {
            return FileUtils.formatMessage("%s (%s) must not be negative", desc, index);
        } else if (size < 0) {
            throw new IllegalArgumentException(Outlines.concat(size, "negative size: "));
        } else {
            return FileUtils.formatMessage("%s (%s) must not be greater than size (%s)", desc, index, size);
        }
    }

    public static void logDebug(String message) {
        synchronized (logLock) {
            formatLogMessage(message, null);
        }
    }

    public static void logVerbose(String message) {
        synchronized (logLock) {
            formatLogMessage(message, null);
        }
    }

    public static void logError(String tag, String message) {
        synchronized (logLock) {
            Log.e(tag, formatLogMessage(message, null));
        }
    }

    /**
     * The valid range is 0 <= index < size, so the index must point at an existing element.
     * Example: size 5 accepts 0..4; index 5 gets the 'must be less than size' message and -1 the
     * 'must not be negative' one.
     */
    public static void checkElementIndex(int index, int size) {
        if (index >= 0 && index < size) {
            return;
        }
        String message;
        if (index >= 0) {
            // A negative size is reported only when the index is non-negative, and it raises
            // IllegalArgumentException rather than IndexOutOfBoundsException.
            if (size < 0) {
                throw new IllegalArgumentException(Outlines.concat(size, "negative size: "));
            }
            message = FileUtils.formatMessage("%s (%s) must be less than size (%s)", "index", index, size);
        } else {
            message = FileUtils.formatMessage("%s (%s) must not be negative", "index", index);
        }
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Unlike checkElementIndex, this accepts index == size, which makes it suitable for end or
     * insertion positions. Example: size 5 accepts 0..5 and rejects 6 and -1.
     */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(badIndexMessage(index, size, "index"));
        }
    }

    public static void logErrorWithThrowable(String tag, String log, Throwable throwable) {
        synchronized (logLock) {
            Log.e(tag, formatLogMessage(log, throwable));
        }
    }

    public static void logInfo(String message) {
        synchronized (logLock) {
            formatLogMessage(message, null);
        }
    }

    /**
     * Null hashes as 0, and smear(0) is 0, so null collides with any object whose hashCode is 0.
     */
    public static int hashObject(Object object) {
        return smear(object == null ? 0 : object.hashCode());
    }

    public static void logWarning(String message, Throwable throwable) {
        synchronized (logLock) {
            formatLogMessage(message, throwable);
        }
    }

    /**
     * Only runs both arguments through MetadataParser.checkNotNull. Any Exception raised there is
     * caught and logged under the CrashUtils tag instead of propagating, and the throwable is not
     * used in any other way.
     */
    public static void sendCrashReport(Context context, Throwable throwable) {
        try {
            MetadataParser.checkNotNull(context);
            MetadataParser.checkNotNull(throwable);
        } catch (Exception e) {
            Log.e("CrashUtils", "Error adding exception to DropBox!", e);
        }
    }

    /** Reads a parcelable of the given class; on API 34 and above the typed lookup is used. */
    public static Object getParcelableCompat(Bundle bundle, String key, Class clazz) {
        if (Build.VERSION.SDK_INT >= 34) {
            return BundleCompat.getParcelable(bundle, key, clazz);
        }
        // Below API 34 the value is read untyped and then filtered. A missing key and a value of
        // another class both yield null, because isInstance(null) is false.
        Parcelable value = bundle.getParcelable(key);
        return clazz.isInstance(value) ? value : null;
    }

    /**
     * Checks whether the destination lies in the given direction from the source,
     * so that it can be a candidate for the next focus.
     *
     * @param direction the move direction
     * @param source    the rectangle we're coming from
     * @param dest      the rectangle we're going to
     * @return true if dest is a candidate in the given direction
     */
    public static boolean isInDirectionBeyond(int direction, Rect source, Rect dest) {
        // Example for FOCUS_LEFT with horizontal spans: source 100..200 against dest 50..150
        // passes (200 > 150, then 100 > 50). Dest 100..300 fails, because neither 200 > 300 nor
        // 100 >= 300 holds. Any other direction value throws IllegalArgumentException.
        switch (direction) {
            case View.FOCUS_LEFT:
                if (source.right > dest.right || source.left >= dest.right) {
                    return source.left > dest.left;
                }
                return false;
            case View.FOCUS_RIGHT:
                if (source.left < dest.left || source.right <= dest.left) {
                    return source.right < dest.right;
                }
                return false;
            case View.FOCUS_UP:
                if (source.bottom > dest.bottom || source.top >= dest.bottom) {
                    return source.top > dest.top;
                }
                return false;
            case View.FOCUS_DOWN:
                if (source.top < dest.top || source.bottom <= dest.top) {
                    return source.bottom < dest.bottom;
                }
                return false;
        }
        throw new IllegalArgumentException("direction must be one of "
                + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
    }

    /**
     * Accepts 0 <= start <= end <= size, so an empty range with start == end passes. The message
     * names the first failing check: the start bound, then the end bound, then their order.
     * Example: with size 10, start 3 and end 2, both bounds are in range, so the result is the
     * 'end index (2) must not be less than start index (3)' text.
     */
    public static void checkStartEnd(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(
                    start < 0 || start > size
                            ? badIndexMessage(start, size, "start index")
                            : end < 0 || end > size
                            ? badIndexMessage(end, size, "end index")
                            : FileUtils.formatMessage("end index (%s) must not be less than start index (%s)", end, start));
        }
    }

    /**
     * Returns the distance from the source to the destination along the direction of
     * motion, or 0 if they overlap on that axis.
     *
     * @param direction the direction focus is moving
     * @param source    the rectangle we're moving focus from
     * @param dest      the candidate rectangle we're moving focus to
     * @return the non-negative distance in the direction of focus motion
     */
    public static int getDistanceInDirection(int direction, Rect source, Rect dest) {
        // For each direction, a is the edge ahead in the direction of motion and b is the edge
        // being left behind.
        int a, b;
        switch (direction) {
            case View.FOCUS_LEFT:
                a = source.left;
                b = dest.right;
                break;
            case View.FOCUS_RIGHT:
                a = dest.left;
                b = source.right;
                break;
            case View.FOCUS_UP:
                a = source.top;
                b = dest.bottom;
                break;
            case View.FOCUS_DOWN:
                a = dest.top;
                b = source.bottom;
                break;
            default:
                throw new IllegalArgumentException("direction must be one of "
                        + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
        // Clamped to zero when the rectangles overlap on the axis. Example FOCUS_LEFT: source.left
        // 100 with dest.right 60 gives 40; dest.right 120 gives max(0, -20) = 0.
        return Math.max(0, a - b);
    }

    /**
     * Checks whether rect1 is a better focus candidate than rect2 when moving from
     * finder in the given direction.
     *
     * @param direction the direction focus is moving
     * @param finder    the rectangle focus is moving from
     * @param rect1         a candidate rectangle
     * @param rect2        another candidate rectangle
     * @return true if rect1 is the better candidate
     */
    public static boolean isBetterCandidate(int direction, Rect finder, Rect rect1, Rect rect2) {
        // Both overlap tests run first, so an invalid direction throws from isInDirectionOverlap
        // before either switch below is reached.
        boolean rect1IsInDirection = isInDirectionOverlap(direction, finder, rect1);
        boolean rect2IsInDirection = isInDirectionOverlap(direction, finder, rect2);

        // only rect1 overlaps the finder on the perpendicular axis
        if (rect1IsInDirection && !rect2IsInDirection) {
            // Here rect2 lies outside the finder's perpendicular span. If rect2 also starts before
            // the finder's leading edge, rect1 wins outright; for DOWN, that is when rect2.top is
            // above finder.bottom.
            switch (direction) {
                case View.FOCUS_DOWN:
                    if (finder.bottom > rect2.top) {
                        return true;
                    }
                    break;
                case View.FOCUS_UP:
                    if (finder.top < rect2.bottom) {
                        return true;
                    }
                    break;
                case View.FOCUS_LEFT:
                    if (finder.left < rect2.right) {
                        return true;
                    }
                    break;
                case View.FOCUS_RIGHT:
                    if (finder.right > rect2.left) {
                        return true;
                    }
                    break;
                default:
                    throw new IllegalArgumentException("direction must be one of "
                            + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
            }
            // Horizontal moves fall through to true. Only UP and DOWN compare rect1's gap with how
            // far rect2 extends past the finder, and that threshold is floored at 1.
            if (direction != View.FOCUS_LEFT && direction != View.FOCUS_RIGHT) {
                int distance1 = getDistanceInDirection(direction, finder, rect1);
                int threshold;
                switch (direction) {
                    case View.FOCUS_LEFT:
                        threshold = finder.left - rect2.left;
                        break;
                    case View.FOCUS_UP:
                        threshold = finder.top - rect2.top;
                        break;
                    case View.FOCUS_RIGHT:
                        threshold = rect2.right - finder.right;
                        break;
                    case View.FOCUS_DOWN:
                        threshold = rect2.bottom - finder.bottom;
                        break;
                    default:
                        throw new IllegalArgumentException("direction must be one of "
                                + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                }
                // Example for DOWN: finder.bottom 100 and rect1.top 130 give a distance of 30. A
                // rect2.bottom of 200 gives a threshold of 100 and true; a rect2.bottom of 125
                // gives 25 and false.
                return distance1 < Math.max(1, threshold);
            }
            return true;
        }
        // Reached when rect1 does not overlap the finder's perpendicular span, or when both
        // rectangles do.
        return false;
    }

    /**
     * <p>Checks if the coordinates of rect1 and rect2, along the axis perpendicular to the one
     * in the "direction", overlap.</p>
     *
     * @param direction the direction focus is moving
     * @param rect1         a child rectangle
     * @param rect2        another child rectangle
     * @return true if rect1 and rect2 overlap along the axis perpendicular to "direction"
     */
    public static boolean isInDirectionOverlap(int direction, Rect rect1, Rect rect2) {
        switch (direction) {
            case View.FOCUS_RIGHT:
            case View.FOCUS_LEFT:
                // Edges compare inclusively, so rectangles that only touch count as overlapping.
                // Example: rect1 top 0 bottom 100 and rect2 top 100 bottom 200 give 100 >= 0 and
                // 100 <= 100, so true.
                return (rect2.bottom >= rect1.top) && (rect2.top <= rect1.bottom);
            case View.FOCUS_UP:
            case View.FOCUS_DOWN:
                return (rect2.right >= rect1.left) && (rect2.left <= rect1.right);
        }
        throw new IllegalArgumentException("direction must be one of "
                + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
    }

    /**
     * Returns the distance between the centers of source and dest along the axis
     * perpendicular to the direction of motion.
     *
     * @param direction the direction focus is moving
     * @param source    the rectangle focus is moving from
     * @param dest      the candidate rectangle
     * @return the absolute distance between the centers
     */
    public static int getCenterDistance(int direction, Rect source, Rect dest) {
        switch (direction) {
            case View.FOCUS_RIGHT:
                // Centers use integer division, so odd sizes truncate: top 0 height 100 centers at
                // 50, and top 40 height 31 centers at 55, a distance of 5. Horizontal moves
                // compare vertical centers, and vertical moves compare horizontal ones.
                return Math.abs((source.top + source.height() / 2) - (dest.top + dest.height() / 2));
            case View.FOCUS_DOWN:
                return Math.abs((source.left + source.width() / 2) - (dest.left + dest.width() / 2));
            case View.FOCUS_LEFT:
                return Math.abs((source.top + source.height() / 2) - (dest.top + dest.height() / 2));
            case View.FOCUS_UP:
                return Math.abs((source.left + source.width() / 2) - (dest.left + dest.width() / 2));
        }
        throw new IllegalArgumentException("direction must be one of "
                + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
    }

    /** Returns ALLOW for an empty list; otherwise throws for its first element. */
    public static FocusResult checkNoElements(List elements) {
        // Only the first element is inspected. The exception thrown comes from
        // Outlines.unexpectedElement, built from an iterator that has not been advanced.
        Iterator iterator = elements.iterator();
        if (iterator.hasNext()) {
            throw Outlines.unexpectedElement(iterator);
        }
        return FocusResult.ALLOW;
    }
}
