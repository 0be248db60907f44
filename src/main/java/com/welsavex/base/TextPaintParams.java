/*
 * Value object holding the paint, text direction, break strategy and hyphenation frequency used to
 * lay out text. Equality is based on the paint's text-affecting attributes rather than paint
 * identity. One constructor takes the parts directly and, on API 29 and later, first runs them
 * through a TextLayoutHelper builder; the other copies them from a platform
 * PrecomputedText.Params. The paint is kept by reference, so later changes to it change how
 * instances compare and hash.
 */
package com.welsavex.base;

import android.graphics.Paint;
import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Objects;

public final class TextPaintParams {
    public final TextPaint textPaint;
    public final TextDirectionHeuristic textDirection;
    public final int breakStrategy;
    public final int hyphenationFrequency;

    public TextPaintParams(
            TextPaint paint,
            TextDirectionHeuristic textDir,
            int strategy,
            int frequency
    ) {
        // On API 29 and later the values pass through TextLayoutHelper.validate before being
        // stored; older versions store them without that step.
        if (Build.VERSION.SDK_INT >= 29) {
            TextLayoutHelper.validate(TextLayoutHelper.newBuilder(paint)
                    .setBreakStrategy(strategy)
                    .setHyphenationFrequency(frequency)
                    .setTextDirection(textDir));
        }

        this.textPaint = paint;
        this.textDirection = textDir;
        this.breakStrategy = strategy;
        this.hyphenationFrequency = frequency;
    }

    public TextPaintParams(PrecomputedText.Params params) {
        this.textPaint = params.getTextPaint();
        this.textDirection = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TextPaintParams)) {
            return false;
        }

        TextPaintParams other = (TextPaintParams) o;

        // Cheap integer comparisons run first, then the paint attributes one by one.
        if (this.breakStrategy != other.breakStrategy
                || this.hyphenationFrequency != other.hyphenationFrequency) {
            return false;
        }

        Paint paint = this.textPaint;
        Paint otherPaint = other.textPaint;
        // Font feature settings compare through TextUtils.equals, so two nulls match.
        if (paint.getTextSize() != otherPaint.getTextSize() ||
                paint.getTextScaleX() != otherPaint.getTextScaleX() ||
                paint.getTextSkewX() != otherPaint.getTextSkewX() ||
                paint.getLetterSpacing() != otherPaint.getLetterSpacing() ||
                !TextUtils.equals(paint.getFontFeatureSettings(), otherPaint.getFontFeatureSettings()) ||
                paint.getFlags() != otherPaint.getFlags()) {
            return false;
        }
        // Locale lists compare by equals, so the same locales in a different order do not match.
        if (!paint.getTextLocales().equals(otherPaint.getTextLocales())) {
            return false;
        }
        // The typeface is compared null-safely, while the text direction heuristics are compared
        // by identity.
        if (paint.getTypeface() == null) {
            return otherPaint.getTypeface() == null && this.textDirection == other.textDirection;
        } else return paint.getTypeface().equals(otherPaint.getTypeface()) && this.textDirection == other.textDirection;
    }

    @Override
    public final int hashCode() {
        Paint paint = this.textPaint;
        // Hashes eleven values through Objects.hash; primitives are boxed into the array, and a
        // null typeface contributes 0.
        Object[] objs = new Object[11];
        objs[0] = paint.getTextSize();
        objs[1] = paint.getTextScaleX();
        objs[2] = paint.getTextSkewX();
        objs[3] = paint.getLetterSpacing();
        objs[4] = paint.getFlags();
        objs[5] = paint.getTextLocales();
        objs[6] = paint.getTypeface();
        objs[7] = paint.isElegantTextHeight();
        objs[8] = this.textDirection;
        objs[9] = this.breakStrategy;
        objs[10] = this.hyphenationFrequency;
        return Objects.hash(objs);
    }

    @Override
    public final String toString() {
        Paint paint = this.textPaint;
        // Lists the paint metrics, locales, typeface and font variation settings, then the layout
        // settings, all wrapped in braces.
        StringBuilder append = (new StringBuilder()).append("textSize=").append(paint.getTextSize()).append(", textScaleX=").append(paint.getTextScaleX()).append(", textSkewX=").append(paint.getTextSkewX()).append(", letterSpacing=").append(paint.getLetterSpacing()).append(", elegantTextHeight=").append(paint.isElegantTextHeight());
        append.append(", textLocale=").append(paint.getTextLocales());
        append.append(", typeface=").append(paint.getTypeface());
        append.append(", variationSettings=").append(paint.getFontVariationSettings());

        append.append(", textDir=").append(this.textDirection)
                .append(", breakStrategy=").append(this.breakStrategy)
                .append(", hyphenationFrequency=").append(this.hyphenationFrequency);

        String msg = append.toString();
        return "{" + msg + '}';
    }
}
