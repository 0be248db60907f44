package com.welsavex.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;

/**
 * What the legacy editor exports, read from the session: the photo (source and full size), its
 * share of the canvas ({@code scale} = percent / 100), the corner radius percent, the background
 * and the canvas shape. ratioMode 0 keeps the photo's ratio with the same border on every side;
 * ratioMode 1 uses {@code ratio} (canvas height / width). The photo is drawn as the preview shows
 * it: blurred by the blur level, mirrored and turned.
 */
public final class ExportRequest {
    public Uri source;
    public int photoWidth;
    public int photoHeight;
    public float scale;
    public int cornerRadius;
    public int ratioMode;
    public float ratio;
    public CanvasBackground background;
    public BitmapFactory.Options decodeOptions;
    /** Quarter turns (clockwise) and mirroring of the photo, as in the session. */
    public int rotation;
    public boolean flipHorizontal;
    public boolean flipVertical;
    /** Blur level of the photo, in pixels of the preview render, which is previewWidth wide. */
    public int blurRadius;
    public int previewWidth;

    public static ExportRequest from(PhotoSession session) {
        ExportRequest request = new ExportRequest();
        request.source = session.uri;
        request.photoWidth = session.photoWidth;
        request.photoHeight = session.photoHeight;
        request.scale = session.canvasSettings.percent / 100f;
        request.cornerRadius = session.cornerRadius;
        float value = PreviewCalculator.ratioValue(session);
        if (session.canvasSettings.ratio == null || value <= 0f) {
            request.ratioMode = 0;
            request.ratio = session.photoWidth == 0 ? 1f : (float) session.photoHeight / session.photoWidth;
        } else {
            request.ratioMode = 1;
            request.ratio = 1f / value;
        }
        request.background = session.previewData.background;
        request.decodeOptions = new BitmapFactory.Options();
        request.decodeOptions.inPreferredConfig = android.graphics.Bitmap.Config.ARGB_8888;
        request.rotation = session.rotation;
        request.flipHorizontal = session.flipHorizontal;
        request.flipVertical = session.flipVertical;
        request.blurRadius = session.canvasSettings.blurRadius;
        Bitmap preview = session.previewData.previewBitmap;
        request.previewWidth = preview != null ? preview.getWidth() : session.previewData.canvasWidth;
        return request;
    }

    /** The photo blurred by the blur level as the preview shows it (scaled from the preview to the photo), before its corners are rounded. */
    public Bitmap blur(Bitmap photo) {
        if (blurRadius > 0 && previewWidth > 0) {
            return PreviewData.blurBitmap(photo, Math.round(blurRadius * photo.getWidth() / (float) previewWidth), true);
        }
        return photo;
    }

    /** Draws the photo with its top left at (left, top) as the preview view shows it: mirrored, then turned about its centre. */
    public void drawPhoto(Canvas canvas, Bitmap photo, int left, int top) {
        float centerX = left + photo.getWidth() / 2f;
        float centerY = top + photo.getHeight() / 2f;
        canvas.save();
        canvas.rotate(rotation * 90f, centerX, centerY);
        canvas.scale(flipHorizontal ? -1f : 1f, flipVertical ? -1f : 1f, centerX, centerY);
        canvas.drawBitmap(photo, left, top, null);
        canvas.restore();
    }
}
