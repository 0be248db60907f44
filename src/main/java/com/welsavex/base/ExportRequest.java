package com.welsavex.base;

import android.graphics.BitmapFactory;
import android.net.Uri;

/**
 * What the legacy editor exports, read from the session: the photo (source and full size), its
 * share of the canvas ({@code scale} = percent / 100), the corner radius percent, the background
 * and the canvas shape. ratioMode 0 keeps the photo's ratio with the same border on every side;
 * ratioMode 1 uses {@code ratio} (canvas height / width).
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
        return request;
    }
}
