package com.welsavex.base;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import java.util.Locale;
import java.util.Objects;

/**
 * Font load callback (ResourcesCompat.FontCallback) that also carries the small static checks and
 * text helpers R8 merged into it.
 */
public abstract class FontCallback extends ResourcesCompat.FontCallback {

    public FontCallback() {
        super();
    }

    @Override
    public abstract void onFontRetrieved(Typeface typeface);

    @Override
    public abstract void onFontRetrievalFailed(int reason);

    /** Throws a NullPointerException when value is null. */
    public static void checkNotNull(Object value) {
        if (value == null) {
            // Thrown without a message.
            throw new NullPointerException();
        }
    }

    /** Same as {@link #checkNotNull(Object)}. */
    public static void requireNonNull(Object value) {
        checkNotNull(value);
    }

    /** Same as {@link #checkNotNull(Object)}. */
    public static void check(Object value) {
        checkNotNull(value);
    }

    /** Null-safe equality. */
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** Null-safe equality. */
    public static boolean same(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** Drops the stack frames of the helper class itself from the throwable. */
    public static <T extends Throwable> T sanitizeStackTrace(T throwable, String className) {
        StackTraceElement[] trace = throwable.getStackTrace();
        int last = -1;
        // Finds the last frame of className, so nested helper calls are all dropped.
        for (int i = 0; i < trace.length; i++) {
            if (className.equals(trace[i].getClassName())) {
                last = i;
            }
        }
        // The frames after that one are kept. For example, [Helper, Helper, Caller, Main] becomes
        // [Caller, Main]. When className never appears, the trace is left unchanged.
        if (last >= 0) {
            StackTraceElement[] rest = new StackTraceElement[trace.length - last - 1];
            System.arraycopy(trace, last + 1, rest, 0, rest.length);
            throwable.setStackTrace(rest);
        }
        return throwable;
    }

    /** Sets a string resource as the text of a label. */
    public static void apply(TextView textView, int textRes) {
        textView.setText(textRes);
    }

    /** Builds the summary of four corner radii (fractions shown as percents), the values in bold. */
    public static CharSequence buildSpannable(TextView textView, CornerRadii radii) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The arrow labels run clockwise from top-left, and their order must match values below.
        String[] names = {"\u2196 ", "  \u2197 ", "  \u2198 ", "  \u2199 "};
        float[] values = {radii.topLeft, radii.topRight, radii.bottomRight, radii.bottomLeft};
        for (int i = 0; i < values.length; i++) {
            builder.append(names[i]);
            int start = builder.length();
            // Locale.US keeps ASCII digits. 0.125 rounds to 13 and gives "13%".
            builder.append(String.format(Locale.US, "%d%%", Math.round(values[i] * 100f)));
            // EXCLUSIVE_EXCLUSIVE keeps the bold off text appended after the value.
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
