/*
 * Collects StaticLayout settings in public fields whose defaults are set by the constructor. build
 * turns them into a StaticLayout.Builder call. Single-line text is ellipsized up front, end is
 * clamped to the final text length, and single-line RTL text is aligned opposite. The fields may
 * be changed between construction and build.
 */
package com.welsavex.base;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

public final class TextLayoutBuilder
{
    public CharSequence text;
    public Layout.Alignment alignment;
    public final TextPaint paint;
    public final int width;

    public int maxLines;
    public float spacingAdd;
    public float spacingMult;
    public boolean isRtl;
    public int hyphenationFrequency;
    public boolean includePad;
    /**
     * Exclusive end index of the text to lay out. It starts as the full length and is clamped in
     * build.
     */
    public int end;
    public TextUtils.TruncateAt ellipsize;

    public TextLayoutBuilder(CharSequence text, TextPaint textPaint, int width)
    {
        this.text = text;
        this.paint = textPaint;
        this.width = width;
        end = text.length();
        alignment = Layout.Alignment.ALIGN_NORMAL;
        maxLines = Integer.MAX_VALUE;
        spacingAdd = 0f;
        spacingMult = 1f;
        // 1 is the platform's normal hyphenation frequency. It is applied only when more than one
        // line is allowed.
        hyphenationFrequency = 1;
        includePad = true;
        ellipsize = null;
    }

    public final StaticLayout build()
    {
        if (text == null)
            text = "";

        // A negative width is treated as 0 for both ellipsizing and layout.
        int textWidth = Math.max(0, width);
        CharSequence text = this.text;

        // With maxLines of 1, the text is shortened to fit the width first. Only the local copy is
        // shortened, so the text field keeps the full string.
        if (maxLines == 1)
            text = TextUtils.ellipsize(text, paint, textWidth, ellipsize);

        // end is clamped after ellipsizing because the shortened text can be shorter. For example,
        // an end of 40 with 25 characters left becomes 25.
        end = Math.min(text.length(), end);

        // Right alignment is forced only for single-line RTL text. This assignment changes the
        // alignment field itself, so it persists into later builds.
        if (isRtl)
            if (maxLines == 1)
                alignment = Layout.Alignment.ALIGN_OPPOSITE;

        StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, end, paint, textWidth);

        builder.setAlignment(alignment)
                .setIncludePad(includePad)
                .setTextDirection(isRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR);

        if (ellipsize != null)
            builder.setEllipsize(ellipsize);

        builder.setMaxLines(maxLines);

        // Line spacing is set only when it differs from the defaults of 0 extra and a 1.0
        // multiplier.
        if (spacingAdd != 0.0f || spacingMult != 1.0f)
            builder.setLineSpacing(spacingAdd, spacingMult);

        if (maxLines > 1)
            builder.setHyphenationFrequency(hyphenationFrequency);

        return builder.build();
    }
}
