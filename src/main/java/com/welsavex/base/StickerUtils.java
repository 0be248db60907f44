/*
 * Renders a TextSticker onto a canvas and provides the rotation geometry its editor uses.
 * drawSticker resets the caller's TextPaint and fills it from the sticker, using typefaceOf for
 * the font. It measures the lines and builds a padded box around the sticker's fractional centre.
 * It then draws, in a canvas rotated about that centre, the shape fill, background, decoration
 * lines and finally each text line. typefaceOf shares a static cache of loaded fonts across all
 * calls. rotateAround and containsRotated both turn points through mapPoint, so a box stored at
 * scale 1 can later be moved or hit-tested in its rotated position.
 */
package com.welsavex.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

/**
 * Drawing and geometry of text stickers: renders a {@link TextSticker} on a canvas (and records its
 * on-canvas box in {@code textRectF}), and rotates or hit-tests boxes around their centres.
 */
public final class StickerUtils {
    private StickerUtils() {
    }

    /** Decodes a bitmap resource; a vector drawable is rendered at its intrinsic size. */
    public static Bitmap decodeBitmap(Context context, int resId) {
        // decodeResource yields null for resources it cannot decode as a bitmap, such as vector
        // drawables, which then go through the Drawable path.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        if (bitmap != null) {
            return bitmap;
        }
        Drawable drawable = context.getDrawable(resId);
        // Intrinsic sizes are -1 for drawables without one, and createBitmap rejects non-positive
        // sizes, so each side is at least 1 pixel.
        int width = drawable == null ? 1 : Math.max(1, drawable.getIntrinsicWidth());
        int height = drawable == null ? 1 : Math.max(1, drawable.getIntrinsicHeight());
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height);
            drawable.draw(new Canvas(bitmap));
        }
        return bitmap;
    }

    /** Maps one point through the matrix. */
    public static PointF mapPoint(Matrix matrix, float x, float y) {
        // The one-point array is mapped in place by mapPoints.
        float[] point = {x, y};
        matrix.mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    /** Moves the rectangle (keeping its size) so its centre turns by degrees around (px, py). */
    public static void rotateAround(RectF rect, float px, float py, float degrees) {
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees, px, py);
        // Only the centre is rotated, so the rectangle keeps its axis-aligned size. For example, a
        // centre at (10, 0) turned 90 degrees around (0, 0) lands at (0, 10), and the rectangle is
        // offset by (-10, 10).
        PointF center = mapPoint(matrix, rect.centerX(), rect.centerY());
        rect.offset(center.x - rect.centerX(), center.y - rect.centerY());
    }

    /** True when (x, y) lies inside the rectangle turned by degrees around its centre. */
    public static boolean containsRotated(RectF rect, float degrees, float x, float y) {
        Matrix matrix = new Matrix();
        // The point is turned back by -degrees into the rectangle's unrotated frame and tested
        // there. For example, with rect (0,0,20,10) at 90 degrees, point (10,14) maps to (19,5),
        // which is inside.
        matrix.setRotate(-degrees, rect.centerX(), rect.centerY());
        PointF local = mapPoint(matrix, x, y);
        return rect.contains(local.x, local.y);
    }

    /** Same test as {@link #containsRotated}, argument order of the guide overlay. */
    public static boolean isInsideRotatedRect(RectF rect, float degrees, float x, float y) {
        return containsRotated(rect, degrees, x, y);
    }

    /**
     * Draws the sticker on a width x height canvas. The sticker's centre is a fraction of the
     * canvas size; its text size is its initial size times its scale times {@code scale} (the ratio
     * of this canvas to the editing view). When scale is 1 the box is stored in textRectF for the
     * view's handles and hit tests.
     */
    public static void drawSticker(Canvas canvas, TextSticker sticker, TextPaint paint, int width, int height, float scale) {
        String[] lines = sticker.textSubs;
        if (lines == null || lines.length == 0) {
            // A null text still yields one empty line, so the box keeps a line's height plus
            // padding.
            lines = sticker.text == null ? new String[]{""} : sticker.text.split("\n");
        }
        // Floored at 1 so measuring and drawing never use a zero or negative size; for example, 40
        // initial × 1.5 sticker scale × 2 canvas ratio gives 120.
        float textSize = Math.max(1f, sticker.initTextSize * sticker.scale * scale);
        // reset clears everything left on the caller's reused paint by an earlier sticker,
        // including flags, shadow and style.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        // Only the bold and italic bits of the stored style reach Typeface.create.
        int style = sticker.typefaceStyle & Typeface.BOLD_ITALIC;
        Typeface base = typefaceOf(sticker);
        paint.setTypeface(Typeface.create(base, style));
        paint.setLetterSpacing(sticker.letterSpacing);
        // Only the underline and strike-through bits are taken from the sticker's flags; other
        // flags it holds are ignored.
        paint.setFlags(paint.getFlags() | (sticker.paintFlags & (Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG)));
        // Lines are positioned by computing x for each one below, so the paint itself always
        // aligns left.
        paint.setTextAlign(Paint.Align.LEFT);

        Paint.FontMetrics metrics = paint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        float lineGap = sticker.lineSpacing * scale;
        float maxWidth = 0f;
        float[] widths = new float[lines.length];
        for (int i = 0; i < lines.length; i++) {
            widths[i] = paint.measureText(lines[i]);
            maxWidth = Math.max(maxWidth, widths[i]);
        }
        // n lines need n-1 gaps; for example, 3 lines of height 50 with a gap of 10 give 3×50 +
        // 2×10 = 170.
        float textHeight = lineHeight * lines.length + lineGap * (lines.length - 1);
        // For example, at text size 40 a 100-wide, 50-high block centred at (300, 200) gets
        // padding 10 and box (240, 165, 360, 235).
        float padding = textSize * 0.25f;
        float cx = sticker.centerX * width;
        float cy = sticker.centerY * height;
        RectF box = new RectF(cx - maxWidth / 2f - padding, cy - textHeight / 2f - padding,
                cx + maxWidth / 2f + padding, cy + textHeight / 2f + padding);
        // Only the draw at editing-view scale records the box; exports at other scales leave the
        // stored box in view coordinates.
        if (scale == 1.0f) {
            sticker.textRectF.set(box);
        }

        int alpha = Math.max(0, Math.min(255, sticker.opacity));
        canvas.save();
        // Everything drawn until restore is in this rotated frame, so the box, its decorations and
        // the text turn together about the sticker's centre.
        canvas.rotate(sticker.rotateAngle, cx, cy);

        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (sticker.shape != StickerShape.NONE) {
            fill.setColor(sticker.decorationColor);
            // Sticker opacity and the colour's own alpha multiply; for example, opacity 128 with
            // an opaque colour gives 128.
            fill.setAlpha(alpha * Color.alpha(sticker.decorationColor) / 255);
            // RECTANGLE gets square corners, CAPSULE gets fully round ends (half the box height),
            // and ROUNDED_RECTANGLE gets 0.3 of the text size.
            float radius = sticker.shape == StickerShape.RECTANGLE ? 0f
                    : sticker.shape == StickerShape.CAPSULE ? box.height() / 2f : textSize * 0.3f;
            canvas.drawRoundRect(box, radius, radius, fill);
        }
        if (sticker.withBgColor) {
            StickerBackground background = sticker.background;
            // A background colour of 0 means "use the text colour".
            int color = background.color != 0 ? background.color : sticker.textColor;
            fill.setColor(color);
            fill.setAlpha(alpha);
            float radius = textSize * background.cornerRatio;
            canvas.drawRoundRect(box, radius, radius, fill);
        }
        // Drawing order is shape, background, decoration, then text, so the text always sits on
        // top.
        if (sticker.decor != StickerDecor.NONE) {
            drawDecor(canvas, sticker, box, textSize, alpha);
        }

        Shader shader = null;
        if (sticker.textColors != null && sticker.textColors.length > 1) {
            Matrix rotate = new Matrix();
            rotate.setRotate(sticker.textColorsRotate, cx, cy);
            // The gradient runs horizontally across the box through its centre line, and the local
            // matrix turns it by textColorsRotate about the sticker centre.
            shader = new LinearGradient(box.left, cy, box.right, cy, sticker.textColors, null, Shader.TileMode.CLAMP);
            shader.setLocalMatrix(rotate);
        }
        int textColor = sticker.textColor;
        if (sticker.withBgColor) {
            // Highlighted text is cut in a contrasting colour out of its box.
            textColor = isLight(sticker.background.color != 0 ? sticker.background.color : sticker.textColor)
                    ? Color.BLACK : Color.WHITE;
            // Highlighted text ignores the gradient and uses only the contrasting solid colour.
            shader = null;
        }
        if (sticker.shadowAlpha > 0) {
            // The shadow stays on the paint for both the outline and the fill passes of every
            // line; its alpha is also scaled by the sticker opacity.
            paint.setShadowLayer(textSize * 0.08f, textSize * 0.04f, textSize * 0.04f,
                    Color.argb(Math.min(255, sticker.shadowAlpha) * alpha / 255, 0, 0, 0));
        }

        // Ascent is negative, so subtracting it puts the first baseline one ascent below the top
        // of the text block.
        float y = cy - textHeight / 2f - metrics.ascent;
        for (int i = 0; i < lines.length; i++) {
            float x;
            if (sticker.align == Paint.Align.LEFT) {
                // LEFT aligns every line's left edge to the block's left edge, RIGHT aligns right
                // edges, and anything else centres each line on cx.
                x = cx - maxWidth / 2f;
            } else if (sticker.align == Paint.Align.RIGHT) {
                x = cx + maxWidth / 2f - widths[i];
            } else {
                x = cx - widths[i] / 2f;
            }
            // The outline is drawn before the fill of the same line, so the fill covers its inner
            // half and leaves a contrasting rim.
            if (sticker.withStroke || sticker.isStroke) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeWidth(textSize * 0.12f);
                paint.setShader(null);
                paint.setColor(isLight(textColor) ? Color.BLACK : Color.WHITE);
                paint.setAlpha(alpha);
                canvas.drawText(lines[i], x, y, paint);
            }
            if (sticker.hollowOut) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(Math.max(1f, textSize * 0.04f));
            } else {
                paint.setStyle(Paint.Style.FILL);
            }
            paint.setShader(shader);
            paint.setColor(textColor);
            paint.setAlpha(alpha);
            canvas.drawText(lines[i], x, y, paint);
            // Each following baseline drops by one line height plus the scaled gap, matching
            // textHeight.
            y += lineHeight + lineGap;
        }
        // The shadow and shader are cleared because the paint belongs to the caller and is reused.
        paint.clearShadowLayer();
        paint.setShader(null);
        canvas.restore();
    }

    /**
     * Keyed by FontEntry through its equals and hashCode, and shared across threads under its own
     * lock.
     */
    private static final java.util.Map<FontEntry, Typeface> FONT_CACHE = new java.util.HashMap<>();

    /**
     * The sticker's typeface: the picked font (a downloaded file or a bundled font resource, loaded
     * once and cached), else the typeface set on the sticker, else the default.
     */
    public static Typeface typefaceOf(TextSticker sticker) {
        FontEntry font = sticker.font;
        if (font != null && (font.path != null || font.resId != 0)) {
            // The lock covers only lookups and stores; loading runs outside it, so two threads may
            // both load one font and the later put replaces the earlier one.
            synchronized (FONT_CACHE) {
                Typeface cached = FONT_CACHE.get(font);
                if (cached != null) {
                    return cached;
                }
            }
            Typeface loaded = null;
            try {
                if (font.path != null) {
                    loaded = Typeface.createFromFile(font.path);
                } else {
                    loaded = androidx.core.content.res.ResourcesCompat.getFont(com.blankj.utilcode.util.Utils.getApp(), font.resId);
                }
            } catch (RuntimeException e) {
                android.util.Log.w("StickerUtils", "cannot load font " + font, e);
            }
            if (loaded != null) {
                synchronized (FONT_CACHE) {
                    FONT_CACHE.put(font, loaded);
                }
                return loaded;
            }
        }
        return sticker.typeface != null ? sticker.typeface : Typeface.DEFAULT;
    }

    private static void drawDecor(Canvas canvas, TextSticker sticker, RectF box, float textSize, int alpha) {
        Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        line.setStyle(Paint.Style.STROKE);
        // Line width is 6% of the text size, but never below one pixel.
        line.setStrokeWidth(Math.max(1f, textSize * 0.06f));
        line.setColor(sticker.decorationColor);
        line.setAlpha(alpha);
        if (sticker.decorationShadowAlpha > 0) {
            // A zero-offset shadow gives a glow centred on the lines.
            line.setShadowLayer(textSize * 0.06f, 0f, 0f, Color.argb(sticker.decorationShadowAlpha, 0, 0, 0));
        }
        switch (sticker.decor) {
            case UNDERLINE:
                canvas.drawLine(box.left, box.bottom, box.right, box.bottom, line);
                break;
            case FRAME:
                canvas.drawRect(box, line);
                break;
            case CORNERS: {
                // Corner arms are a quarter of the shorter box side; for example, a 200×80 box
                // gives 20. Only the top-left and bottom-right corners are drawn.
                float arm = Math.min(box.width(), box.height()) * 0.25f;
                canvas.drawLine(box.left, box.top, box.left + arm, box.top, line);
                canvas.drawLine(box.left, box.top, box.left, box.top + arm, line);
                canvas.drawLine(box.right, box.bottom, box.right - arm, box.bottom, line);
                canvas.drawLine(box.right, box.bottom, box.right, box.bottom - arm, line);
                break;
            }
            default:
                break;
        }
    }

    private static boolean isLight(int color) {
        // Weighted channel sum on a 0–255 scale: yellow (255,255,0) gives 225 and counts as light,
        // while blue (0,0,255) gives 29 and counts as dark.
        return (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000 > 160;
    }
}
