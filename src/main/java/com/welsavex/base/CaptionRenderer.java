/*
 * Draws caption text and a square number badge onto a caller-supplied Canvas, sizing text from the
 * area's width so captions scale with the image. Every draw method takes a shared TextPaint and
 * leaves its size and color changed. Some also leave the style, typeface or shadow changed, so
 * callers set the paint up again before other drawing. The static initializer maps each EXIF text
 * style's ordinal to a one-based number string, in the order StyleCatalog.exifTextStyles lists
 * them.
 */
package com.welsavex.base;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.SparseArray;

/**
 * Static helpers that draw captions and corner badges onto a canvas.
 */
public abstract class CaptionRenderer {
    /**
     * Blur radius of the black shadow that unboxed side labels get, computed once at class load
     * from 8 through DimenUtils.dpToPx.
     */
    public static final float shadowRadius = DimenUtils.dpToPx(8f);
    /**
     * Keyed by WatermarkTemplate ordinal, not catalog position; a template outside exifTextStyles
     * has no entry, and get() returns null for it.
     */
    public static final SparseArray<String> labelsByOrdinal = new SparseArray();

    static {
        int offset = 0;

        // Each style gets a number label starting at 1, in catalog order.
        for (final WatermarkTemplate template : StyleCatalog.exifTextStyles) {
            String stackNumberLabel = String.valueOf(++offset);

            // A template listed twice would keep only its later number, since put replaces the
            // earlier entry.
            labelsByOrdinal.put(template.ordinal(), stackNumberLabel);
        }
    }

    /**
     * Draws wrapped caption text at the bottom of the area using a static layout.
     *
     * @param availableWidth  the width of the area on which the text is drawn
     * @param availableHeight the height of the area on which the text is drawn
     * @param text            the caption text
     */
    public static void drawWrappedText(final Canvas canvas, final TextPaint paint, final int availableWidth, final int availableHeight, final CaptionColors color, final Layout.Alignment alignment, String text, boolean boxed) {
        // Text takes 95% of the width, leaving 2.5% on each side: a 1000 px area gives 950 px of
        // text width and a 25 px contentMargin.
        final float textWidth = availableWidth * 0.95f;

        // Text size scales with width, e.g. 950 / 25.5 ≈ 37.25 px.
        paint.setTextSize(textWidth / 25.5f);

        CharSequence ellipsizedLabel = text;

        // Wraps to textWidth with at most four lines, ends longer text with an ellipsis, and
        // spaces lines at 1.1 times their normal height.
        final StaticLayout.Builder builder = StaticLayout.Builder.obtain(ellipsizedLabel, 0, ellipsizedLabel.length(), paint, (int) textWidth).setAlignment(alignment).setMaxLines(4).setEllipsize(TextUtils.TruncateAt.END).setIncludePad(true).setLineSpacing(0f, 1.1f);
        if (Build.VERSION.SDK_INT >= 28) {
            TextLayoutHelper.configureBuilder(builder);
        }
        final StaticLayout staticLayout = builder.build();

        final float contentMargin = (availableWidth - textWidth) / 2f;
        // Vertical padding is the side margin times 0.618: a 25 px margin gives about 15.45 px
        // above and below the text.
        final float textMargin = contentMargin * 0.618f;
        final float totalContentHeight = staticLayout.getHeight();
        // Top of the caption block, measured up from the bottom edge; it goes negative if the
        // layout is taller than the area.
        final float yOffset = availableHeight - textMargin * 2f - totalContentHeight;

        // The box spans the full width from the block's top to the bottom edge.
        if (boxed) {
            paint.setColor(color.backgroundColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(0f, yOffset, availableWidth, availableHeight, paint);
        }

        paint.setColor(color.textColor);
        // StaticLayout draws from the canvas origin, so the canvas is moved to the text's top-left
        // corner and moved back by the same amount after drawing.
        canvas.translate(contentMargin, yOffset + textMargin);

        staticLayout.draw(canvas);

        canvas.translate(-contentMargin, -(yOffset + textMargin));
    }

    /**
     * Draws a square badge with a label in the bottom right corner.
     */
    public static void drawCornerBadge(final Canvas canvas, final TextPaint paint, final int width, final int height, final CaptionColors color, final String label) {
        // The badge side is a quarter of the shorter dimension: an 800x600 area gives a 150 px
        // square in the bottom-right corner.
        final float sz = Math.min(width, height);
        paint.setColor(color.backgroundColor);
        float boxSize = sz * 0.25f;
        canvas.drawRect(width - boxSize, height - boxSize, width, height, paint);
        float labelMarginToTheBottomBorder = boxSize * 0.5f;
        // Text is 0.618 of the badge side (about 92.7 px for 150) and is centered vertically on
        // the badge's middle line.
        paint.setTextSize(boxSize * 0.618f);
        paint.setColor(color.textColor);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        float labelWidth = paint.measureText(label);
        // The x value equals (width - boxSize) + (boxSize - labelWidth) / 2, which centers the
        // label horizontally inside the badge.
        canvas.drawText(label, width - (boxSize - labelWidth) / 2 - labelWidth, TraceSection.centeredBaseline(paint, height - labelMarginToTheBottomBorder, paint.getFontMetrics()), paint);
        paint.setTypeface(Typeface.DEFAULT);
    }

    /**
     * Draws a left aligned caption at the bottom of the area.
     */
    public static void drawLeftLabel(final Canvas canvas, final TextPaint paint, int width, int height, final CaptionColors color, final boolean boxed, final String label) {
        // Side labels use 92% of the width, with text 1.2 times the wrapped-caption ratio: 1000 px
        // gives 920 px and about 43.3 px text.
        final float textWidth = width * 0.92f;

        paint.setTextSize(textWidth / 25.5f * 1.2f);

        // The margin is 30% of the leftover width (80 px gives 24 px), and textMargin is three
        // quarters of it (18 px).
        float margin = (width - textWidth) * 0.3f;

        final float textMargin = margin * 0.75f;
        final float fontHeight = TraceSection.lineHeight(paint.getFontMetrics());
        // Top of a single-line strip: one line height plus textMargin above and below, counted up
        // from the bottom.
        float yOffset = height - textMargin * 2f - fontHeight;

        if (boxed) {
            paint.setColor(color.backgroundColor);
            paint.setStyle(Paint.Style.FILL);
            // The box is only as wide as the label plus one margin on each side.
            canvas.drawRect(0f, yOffset, margin * 2 + paint.measureText(label), height, paint);
        }

        // Turns the strip's vertical center into the baseline that drawText needs.
        yOffset = TraceSection.centeredBaseline(paint, yOffset + textMargin + fontHeight / 2F, paint.getFontMetrics());

        if (!boxed) {
            // The shadow stays set on the paint after this method returns.
            paint.setShadowLayer(shadowRadius, 0, 0, Color.BLACK);
        }

        paint.setColor(color.textColor);

        canvas.drawText(label, margin, yOffset, paint);
    }

    /**
     * Draws a right aligned caption at the bottom of the area.
     *
     * @param label the caption text
     */
    public static void drawRightLabel(final Canvas canvas, final TextPaint paint, int width, int height, final CaptionColors color, boolean boxed, final String label) {
        // Sizes text the same way drawLeftLabel does, mirrored against the right edge.
        final float textWidth = width * 0.92f;

        paint.setTextSize(textWidth / 25.5f * 1.2f);

        float margin = (width - textWidth) * 0.3f;

        final float textMargin = margin * 0.75f;
        final float fontHeight = TraceSection.lineHeight(paint.getFontMetrics());
        float yOffset = height - textMargin * 2f - fontHeight;

        if (boxed) {
            paint.setColor(color.backgroundColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(width - paint.measureText(label) - margin * 2, yOffset, width, height, paint);
        }

        // margin now holds the label's x, so its right edge sits the original margin away from the
        // right border.
        margin = width - paint.measureText(label) - margin;
        yOffset = TraceSection.centeredBaseline(paint, yOffset + textMargin + fontHeight / 2F, paint.getFontMetrics());

        if (!boxed) {
            paint.setShadowLayer(shadowRadius, 0, 0, Color.BLACK);
        }

        paint.setColor(color.textColor);

        canvas.drawText(label, margin, yOffset, paint);
    }

}
