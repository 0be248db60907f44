package com.welsavex.base;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.blankj.utilcode.util.Utils;

import java.io.IOException;
import java.io.InputStream;

/** Decodes the legacy editor's photo (a content or file Uri) at a wanted size. */
public final class BitmapDecoder {
    private BitmapDecoder() {
    }

    /** Reads only the photo's size into the options; false when it cannot be read. */
    public static boolean decodeBounds(Uri source, BitmapFactory.Options options) {
        // Reset in finally, so the caller's options always come back ready for a full decode, even
        // on failure.
        options.inJustDecodeBounds = true;
        try (InputStream in = open(source)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | RuntimeException e) {
            return false;
        } finally {
            options.inJustDecodeBounds = false;
        }
        // A stream that is not an image leaves the size at 0 or -1, which counts as failure.
        return options.outWidth > 0 && options.outHeight > 0;
    }

    /**
     * The photo decoded with the largest power-of-two sample that keeps it at least width x height
     * (other options copied from {@code options}), then scaled to width x height; null when it
     * cannot be decoded.
     */
    public static Bitmap decode(Object source, int width, int height, BitmapFactory.Options options) {
        // Only Uri sources are decoded; any other source, or a size that is not positive, gives
        // null.
        if (!(source instanceof Uri) || width <= 0 || height <= 0) {
            return null;
        }
        Uri uri = (Uri) source;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        if (!decodeBounds(uri, bounds)) {
            return null;
        }
        int sample = 1;
        // The sample doubles while the next halving stays at or above the target. For 4000x3000 to
        // 1000x750 it ends at 4, decoding 1000x750; 8 would drop below.
        while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        if (options != null) {
            // Only the preferred config is taken from the caller's options.
            decode.inPreferredConfig = options.inPreferredConfig;
        }
        decode.inSampleSize = sample;
        try (InputStream in = open(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, decode);
            // The result is exactly width x height, so a photo of another shape is stretched. The
            // sampled bitmap is passed with recycle set.
            return bitmap == null || bitmap.getWidth() == width && bitmap.getHeight() == height
                    ? bitmap : com.blankj.utilcode.util.ImageUtils.scale(bitmap, width, height, true);
        } catch (IOException | RuntimeException e) {
            return null;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    private static InputStream open(Uri uri) throws IOException {
        ContentResolver resolver = Utils.getApp().getContentResolver();
        InputStream in = resolver.openInputStream(uri);
        // A null stream is turned into an IOException, so callers see a single failure path.
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        return in;
    }
}
