package com.welsavex.base;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Saving images to the shared pictures collection. */
public final class ImageStore {
    private ImageStore() {
    }

    /** "IMG_yyyyMMdd_HHmmss_SSS.ext" for the current time. */
    public static String generateFileName(String extension) {
        // The millisecond stamp separates saves made in different milliseconds; Locale.US keeps
        // the digits ASCII.
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return "IMG_" + stamp + "." + extension;
    }

    /** Keeps letters, digits, '_' and '-' only; an empty result becomes "WhiteBorder". */
    public static String safeFolderName(String name) {
        // Dots, slashes and spaces are dropped as well, so the result is a single path segment.
        // Example: "My Photos!" becomes "MyPhotos".
        String cleaned = name == null ? "" : name.replaceAll("[^a-zA-Z\\d_-]", "");
        return cleaned.isEmpty() ? "WhiteBorder" : cleaned;
    }

    /** Inserts a pending image entry into Pictures/folder and returns its Uri (API 29+). */
    public static Uri insertMediaUri(ContentResolver resolver, String fileName, String mimeType, String folder) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + folder);
        // A pending entry stays hidden from other apps until the flag is cleared.
        values.put(MediaStore.MediaColumns.IS_PENDING, Boolean.TRUE);
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // A failed insert throws, so callers always get a non-null Uri.
        if (uri == null) {
            throw new RuntimeException("saveImage.insert: uri is null.");
        }
        return uri;
    }

    /** The target file in Pictures/folder (below API 29), creating the folder. */
    public static File getOutputFile(String folder, String fileName) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
        // exists is checked first because mkdirs returns false when the folder already exists.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new RuntimeException("saveImage.mkdirs: failed " + dir);
        }
        return new File(dir, fileName);
    }

    /** Asks the media scanner to pick up the saved image. */
    @SuppressWarnings("deprecation")
    public static void notifyMediaScanner(Context context, Uri uri) {
        // This broadcast action is deprecated on newer API levels, hence the suppression.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }
}
