package com.welsavex.base;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/** Photo file helpers: reading a photo's size and EXIF rotation, decoding it upright, copying bitmaps. */
public final class FileUtils3 {
    private static final String TAG = "FileUtils3";

    private FileUtils3() {
    }

    /** Makes sure the app's own external pictures folder exists, so later saves have a place to go. */
    public static void autoSetEnvironment() {
        try {
            android.app.Application app = AppContextProvider.application;
            if (app != null) {
                java.io.File dir = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                // getExternalFilesDir returns null when external storage is unavailable, and then
                // nothing is created.
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
            }
        } catch (RuntimeException ignored) {
            // no external storage: nothing to prepare
        }
    }

    private static ContentResolver resolver() {
        return AppContextProvider.getApplication().getContentResolver();
    }

    /** The photo's stored size, EXIF rotation and MIME type, or null when it cannot be read. */
    public static ImageAttr getImageAttr(Uri uri) {
        if (uri == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Only the size and MIME type are read; no pixels are allocated.
        bounds.inJustDecodeBounds = true;
        try (InputStream in = resolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            BitmapFactory.decodeStream(in, null, bounds);
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "getImageAttr: " + uri, e);
            return null;
        }
        // A size of zero or less means the stream did not decode as an image.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        // The first stream is spent by the bounds decode, so the rotation is read from a fresh
        // stream.
        return new ImageAttr(bounds.outWidth, bounds.outHeight, readRotation(uri), bounds.outMimeType);
    }

    /** Same as {@link #getImageAttr(Uri)}. */
    public static ImageAttr readAttributes(Uri uri) {
        return getImageAttr(uri);
    }

    /** Same as {@link #getImageAttr(Uri)}. */
    public static ImageAttr readImageAttr(Uri uri) {
        return getImageAttr(uri);
    }

    /** The EXIF rotation in degrees (0 when there is none or it cannot be read). */
    public static int readRotation(Uri uri) {
        try (InputStream in = resolver().openInputStream(uri)) {
            if (in == null) {
                return 0;
            }
            // getRotationDegrees gives 0, 90, 180 or 270.
            return new ExifInterface(in).getRotationDegrees();
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    /** Decodes the photo with the options and turns it upright by its EXIF rotation; null when it cannot be decoded. */
    public static Bitmap decodeBitmap(Uri uri, ImageAttr attr, BitmapFactory.Options options) {
        Bitmap bitmap;
        try (InputStream in = resolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "decodeBitmap: " + uri, e);
            return null;
        }
        // A null attr counts as upright, so the decoded bitmap is returned unrotated.
        if (bitmap == null || attr == null || attr.rotation == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(attr.rotation);
        // createBitmap may hand back the source itself when nothing changes.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // Recycles the unrotated source only when a new bitmap was made; otherwise the returned
        // bitmap would be unusable.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /** A mutable copy of the bitmap (ARGB_8888 when its config is unknown). */
    public static Bitmap copyBitmap(Bitmap bitmap) {
        // getConfig returns null for configurations the enum does not name.
        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
        return bitmap.copy(config, true);
    }
}
