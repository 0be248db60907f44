package com.welsavex.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

/**
 * The legacy editor's preview: the photo source, the size the photo is rendered at
 * ({@code canvasWidth} x {@code canvasHeight}), the canvas frame around it, the unblurred render and
 * the background.
 */
public final class PreviewData {
    public Uri source;
    public BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
    /** Size of the rendered photo preview in pixels. */
    public int canvasWidth;
    public int canvasHeight;
    /** Size of the canvas (background frame) in the preview, in pixels. */
    public int frameWidth;
    public int frameHeight;
    /** The last unblurred render, or null. */
    public Bitmap previewBitmap;
    public CanvasBackground background;

    /** The bitmap blurred by radius (0 = unchanged); a copy unless copy is false and no scaling was needed. */
    public Bitmap blur(Bitmap bitmap, int radius, boolean copy) {
        return blurBitmap(bitmap, radius, copy);
    }

    /**
     * Box-blurs a bitmap (three passes, on a copy scaled down to at most 400 pixels per side and
     * scaled back). Null stays null; radius 0 gives the bitmap itself, or a copy when asked.
     */
    public static Bitmap blurBitmap(Bitmap bitmap, int radius, boolean copy) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        if (radius <= 0) {
            // A radius of 0 or less returns the bitmap unblurred.
            return copy ? bitmap.copy(Bitmap.Config.ARGB_8888, true) : bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The longer side is capped at 400 pixels: 4000x3000 gives a factor of 0.1, so the blur
        // works on 400x300. Smaller bitmaps keep a factor of 1.
        float factor = Math.min(1f, 400f / Math.max(width, height));
        int w = Math.max(1, Math.round(width * factor));
        int h = Math.max(1, Math.round(height * factor));
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true);
        // createScaledBitmap may return the source itself when the size is unchanged; the copy
        // keeps the caller's bitmap out of the recycle below.
        if (small == bitmap) {
            small = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        // The radius shrinks with the bitmap so the blur looks the same after scaling back: radius
        // 50 at factor 0.1 gives 5, and never less than 1.
        int r = Math.max(1, Math.round(radius * factor));
        int[] buffer = new int[w * h];
        // Three box passes approximate a Gaussian blur. Each pass blurs horizontally into buffer
        // and then vertically back, so the result ends in pixels.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, w, h, r, true);
            boxBlur(buffer, pixels, w, h, r, false);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        if (small != bitmap) {
            small.recycle();
        }
        // Nothing was scaled down, so out is returned without scaling back.
        if (w == width && h == height) {
            return out;
        }
        Bitmap result = Bitmap.createScaledBitmap(out, width, height, true);
        // createScaledBitmap may return out itself, which must then not be recycled.
        if (result != out) {
            out.recycle();
        }
        return result;
    }

    private static void boxBlur(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int outer = horizontal ? h : w;
        int inner = horizontal ? w : h;
        for (int o = 0; o < outer; o++) {
            // The sums are longs. The window always holds 2r+1 samples, so count stays 2r+1.
            long a = 0, red = 0, green = 0, blue = 0;
            int count = 0;
            for (int i = -r; i <= r; i++) {
                // Edges are clamped: positions outside the row or column repeat its first pixel.
                int p = src[index(o, Math.max(0, Math.min(inner - 1, i)), w, horizontal)];
                // Alpha uses >>> so a high alpha byte is not sign-extended.
                a += p >>> 24; red += (p >> 16) & 0xFF; green += (p >> 8) & 0xFF; blue += p & 0xFF;
                count++;
            }
            for (int i = 0; i < inner; i++) {
                dst[index(o, i, w, horizontal)] = (int) (a / count) << 24 | (int) (red / count) << 16
                        | (int) (green / count) << 8 | (int) (blue / count);
                // The window slides one step: the pixel at i-r leaves, the pixel at i+r+1 enters,
                // and both are clamped to the edges.
                int out = src[index(o, Math.max(0, i - r), w, horizontal)];
                int in = src[index(o, Math.min(inner - 1, i + r + 1), w, horizontal)];
                a += (in >>> 24) - (out >>> 24);
                red += ((in >> 16) & 0xFF) - ((out >> 16) & 0xFF);
                green += ((in >> 8) & 0xFF) - ((out >> 8) & 0xFF);
                blue += (in & 0xFF) - (out & 0xFF);
            }
        }
    }

    private static int index(int outer, int inner, int w, boolean horizontal) {
        // The arrays are row-major; a vertical pass walks down a column, so the roles of outer and
        // inner swap.
        return horizontal ? outer * w + inner : inner * w + outer;
    }
}
