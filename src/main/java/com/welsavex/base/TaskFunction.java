package com.welsavex.base;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.Pair;
import android.util.Size;

import androidx.exifinterface.media.ExifInterface;

import io.reactivex.rxjava3.functions.Function;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

/**
 * Small tasks of the editor's streams. Kind 14 runs the wrapped callable (a font query). Kind 8
 * loads the photo at {@code target} (a Uri) for the given layout size through CornerLabelFormatter
 * and hands back its RenderResult. {@link #decode} decodes a photo upright, sampled to a box.
 */
public final class TaskFunction implements Callable<Object>, Function<Object, Object> {
    public final int kind;
    public final Object target;

    public TaskFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object call() throws Exception {
        return ((Callable) target).call();
    }

    @Override
    public Object apply(Object value) throws Exception {
        // The photo load is CornerLabelFormatter's case 8: it reads the photo for the layout size
        // into a RenderResult (attributes, bitmap, colours and the shape decorations' data).
        return new CornerLabelFormatter(kind, target).apply(value);
    }

    /** Decodes the image at uri sampled down to about the given box; the original size is returned too. */
    public static Pair<Bitmap, Size> decode(Uri uri, int maxWidth, int maxHeight) throws IOException {
        ContentResolver resolver = AppContextHolder.getContext().getContentResolver();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Cannot decode image: " + uri);
        }
        int rotation = 0;
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in != null) {
                rotation = new ExifInterface(in).getRotationDegrees();
            }
        } catch (IOException | RuntimeException ignored) {
            rotation = 0;
        }
        boolean swapped = rotation == 90 || rotation == 270;
        int width = swapped ? bounds.outHeight : bounds.outWidth;
        int height = swapped ? bounds.outWidth : bounds.outHeight;
        int sample = 1;
        int limitW = Math.max(1, maxWidth) * 2;
        int limitH = Math.max(1, maxHeight) * 2;
        while (width / (sample * 2) >= limitW || height / (sample * 2) >= limitH) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = resolver.openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode image: " + uri);
        }
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotated != bitmap) {
                bitmap.recycle();
            }
            bitmap = rotated;
        }
        return new Pair<>(bitmap, new Size(width, height));
    }
}
