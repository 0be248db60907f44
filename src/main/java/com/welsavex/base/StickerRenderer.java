package com.welsavex.base;

import android.graphics.Canvas;
import android.text.TextPaint;

/**
 * Draws one decoration of the export onto its canvas. The randomly placed shape decorations
 * (balloons, bubbles, stars, cyberpunk elements...) are drawn from the shape data kept in the
 * settings' extras; decorations without such data draw nothing here.
 */
public final class StickerRenderer {
    private StickerRenderer() {
    }

    /**
     * @param scale  export pixels per preview pixel, applied to every size
     * @param export whether the canvas is the exported image (always true for ImageUtils)
     */
    public static void drawSticker(WatermarkTemplate template, Canvas canvas, TextPaint paint, int width, int height,
                                   float scale, EditorSettings settings, boolean export) {
        if (template == null || settings == null) {
            return;
        }
        int saved = canvas.save();
        try {
            FutureUtils.drawDecoration(template, canvas, paint, width, height, scale, settings);
        } finally {
            canvas.restoreToCount(saved);
            paint.reset();
            paint.setAntiAlias(true);
        }
    }
}
