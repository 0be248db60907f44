package com.welsavex.base;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;

/**
 * Blurs bitmaps for the blurred-photo background. The blur runs in Java (three box-blur passes,
 * close to a Gaussian of the same radius) so it works on every API level without RenderScript.
 */
public final class BlurHelper {
    /** The largest radius applied; larger values are clamped. */
    public static final int MAX_RADIUS = 100;

    private BlurHelper() {
    }

    /** A blurred copy of the bitmap, darkened by darkenColor unless it is 0. */
    public static Bitmap applyBlur(Bitmap bitmap, float radius, int darkenColor) {
        // blur() returns a new mutable copy, so tinting it leaves the caller's bitmap untouched.
        // DARKEN keeps the darker of pixel and tint per channel, so the tint caps brightness and
        // does not cover the image.
        Bitmap blurred = blur(bitmap, radius);
        // 0 is the no-tint value and skips the extra draw.
        if (darkenColor != 0) {
            new Canvas(blurred).drawColor(darkenColor, PorterDuff.Mode.DARKEN);
        }
        return blurred;
    }

    /** A blurred copy of the bitmap (the input is left unchanged). */
    public static Bitmap blurWithRenderScript(Bitmap bitmap, float radius) {
        // Runs the same Java box blur as blur(); no RenderScript is involved.
        return blur(bitmap, radius);
    }

    /** A mutable ARGB_8888 copy of bitmap blurred with the given radius in pixels. */
    public static Bitmap blur(Bitmap bitmap, float radius) {
        // A mutable ARGB_8888 copy is needed for setPixels. Every path, including r < 1, returns
        // this copy and never the input.
        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // Rounded, then capped: 0.4 gives 0 and returns the copy unblurred, as does any negative
        // radius.
        int r = Math.min(MAX_RADIUS, Math.round(radius));
        if (r < 1) {
            return copy;
        }
        int width = copy.getWidth();
        int height = copy.getHeight();
        // One int per pixel: 1080x1920 is 2,073,600 ints, about 8 MB, and scratch doubles that.
        int[] pixels = new int[width * height];
        copy.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] scratch = new int[pixels.length];
        // Three box passes of radius r / sqrt(3) approximate a Gaussian of radius r.
        int boxRadius = Math.max(1, Math.round(r / 1.73f));
        // Source and destination of each pass must differ, because the sliding window reads source
        // values that it would otherwise overwrite. Horizontal writes scratch and vertical writes
        // back to pixels, so pixels holds the result.
        for (int pass = 0; pass < 3; pass++) {
            boxHorizontal(pixels, scratch, width, height, boxRadius);
            boxVertical(scratch, pixels, width, height, boxRadius);
        }
        copy.setPixels(pixels, 0, width, 0, 0, width, height);
        return copy;
    }

    /**
     * Running-sum box filter: the cost per row is O(width) whatever the radius. Beyond the edges
     * the border pixel is repeated.
     */
    private static void boxHorizontal(int[] src, int[] dst, int width, int height, int radius) {
        int window = radius * 2 + 1;
        for (int y = 0; y < height; y++) {
            int row = y * width;
            long a = 0, red = 0, green = 0, blue = 0;
            // Primes the window centred on x = 0. Out-of-range indices repeat the edge pixel.
            for (int i = -radius; i <= radius; i++) {
                int p = src[row + clamp(i, width)];
                // >>> keeps alpha 0xFF from sign-extending. The other channels are masked to
                // 0..255.
                a += p >>> 24;
                red += (p >> 16) & 0xff;
                green += (p >> 8) & 0xff;
                blue += p & 0xff;
            }
            for (int x = 0; x < width; x++) {
                // Integer division truncates: a red sum of 100 over a window of 13 gives 7.
                dst[row + x] = (int) (a / window) << 24 | (int) (red / window) << 16 | (int) (green / window) << 8 | (int) (blue / window);
                // Slides the window. Pixel x - radius leaves and x + radius + 1 enters, so the sum
                // now covers x + 1 ± radius.
                int out = src[row + clamp(x - radius, width)];
                int in = src[row + clamp(x + radius + 1, width)];
                a += (in >>> 24) - (out >>> 24);
                red += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                green += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                blue += (in & 0xff) - (out & 0xff);
            }
        }
    }

    /**
     * Same running sum down each column, with a stride of width.
     */
    private static void boxVertical(int[] src, int[] dst, int width, int height, int radius) {
        int window = radius * 2 + 1;
        for (int x = 0; x < width; x++) {
            long a = 0, red = 0, green = 0, blue = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = src[clamp(i, height) * width + x];
                a += p >>> 24;
                red += (p >> 16) & 0xff;
                green += (p >> 8) & 0xff;
                blue += p & 0xff;
            }
            for (int y = 0; y < height; y++) {
                dst[y * width + x] = (int) (a / window) << 24 | (int) (red / window) << 16 | (int) (green / window) << 8 | (int) (blue / window);
                int out = src[clamp(y - radius, height) * width + x];
                int in = src[clamp(y + radius + 1, height) * width + x];
                a += (in >>> 24) - (out >>> 24);
                red += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                green += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                blue += (in & 0xff) - (out & 0xff);
            }
        }
    }

    /**
     * Maps any index into 0..size-1: -3 gives 0 and size + 2 gives size - 1. size must be at least
     * 1.
     */
    private static int clamp(int index, int size) {
        return index < 0 ? 0 : (index >= size ? size - 1 : index);
    }
}
