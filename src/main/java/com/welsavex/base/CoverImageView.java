package com.welsavex.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The cover of a picked decoration (DecorPreviewCard): the photo for a palette, then the
 * decoration drawn over the whole cover as the canvas draws it, and a thin border.
 */
public final class CoverImageView extends AppCompatImageView {
    public EditorSettings settings;
    public WatermarkTemplate decor;
    public int borderColor;
    public int borderWidth;
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public CoverImageView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (decor != null && settings != null) {
            // Sizes given in preview pixels shrink with the cover.
            float scale = settings.layoutSize != null && settings.layoutSize.getWidth() > 0
                    ? width / (float) settings.layoutSize.getWidth() : 1.0F;
            StickerRenderer.drawSticker(decor, canvas, paint, width, height, scale, settings, false);
        }
        if (borderWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(borderColor);
            // Inset by half the stroke, so the whole border stays inside the view.
            canvas.drawRect(borderWidth / 2.0F, borderWidth / 2.0F, width - borderWidth / 2.0F, height - borderWidth / 2.0F, paint);
            // The paint is shared with sticker drawing, so it is reset and anti-aliasing is turned
            // back on for the next draw.
            paint.reset();
            paint.setAntiAlias(true);
        }
    }
}
