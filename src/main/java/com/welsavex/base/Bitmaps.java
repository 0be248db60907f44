package com.welsavex.base;

import android.graphics.Bitmap;

/** Bitmap helpers of the editor. */
public final class Bitmaps {
    private Bitmaps() {
    }

    /** A mutable copy, so the shown bitmap can be recycled without touching the source. */
    public static Bitmap copy(Bitmap source) {
        Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
        return source.copy(config, true);
    }

    /**
     * Blurs a copy of the bitmap with three box-blur passes (close to a Gaussian blur of the
     * radius). Radius 0 hands back an unblurred copy.
     */
    public static Bitmap blur(Bitmap source, float radius) {
        Bitmap out = copy(source);
        int r = Math.round(radius);
        if (r <= 0) {
            return out;
        }
        int w = out.getWidth();
        int h = out.getHeight();
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        out.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, temp, w, h, r, true);
            boxBlur(temp, pixels, w, h, r, false);
        }
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            long a = 0, red = 0, g = 0, b = 0;
            int count = 0;
            for (int i = -r; i <= r; i++) {
                int p = in[index(line, Math.max(0, Math.min(length - 1, i)), w, horizontal)];
                a += p >>> 24; red += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
                count++;
            }
            for (int i = 0; i < length; i++) {
                out[index(line, i, w, horizontal)] = (int) ((a / count) << 24 | (red / count) << 16 | (g / count) << 8 | (b / count));
                int leave = in[index(line, Math.max(0, Math.min(length - 1, i - r)), w, horizontal)];
                int enter = in[index(line, Math.max(0, Math.min(length - 1, i + r + 1)), w, horizontal)];
                a += (enter >>> 24) - (leave >>> 24);
                red += ((enter >> 16) & 0xff) - ((leave >> 16) & 0xff);
                g += ((enter >> 8) & 0xff) - ((leave >> 8) & 0xff);
                b += (enter & 0xff) - (leave & 0xff);
            }
        }
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }
}
