package com.welsavex.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * The picture drawn beside the motto, and whether it keeps its own colours (else it is tinted): the
 * icon picked in the text-decoration settings (pref "text_decor_icon_file", a path or a name in the
 * icon folder), read once per file; none when no icon is picked.
 */
public final class QuoteImageProvider {
    public static volatile Bitmap quoteBitmap;
    public static volatile boolean keepOriginalColors;
    private static String loadedPath;

    private QuoteImageProvider() {
    }

    /**
     * Synchronized so loadedPath and quoteBitmap always change together.
     */
    public static synchronized Bitmap getQuoteBitmap() {
        // Read on every call, so a changed preference takes effect on the next draw.
        String path = PreferenceStore.get("").prefs.getString("text_decor_icon_file", null);
        if (path == null || path.isEmpty()) {
            quoteBitmap = null;
            loadedPath = null;
            return null;
        }
        if (!path.equals(loadedPath) || quoteBitmap == null || quoteBitmap.isRecycled()) {
            File file = new File(path);
            // A relative value is a name inside the icon folder.
            if (!file.isAbsolute()) {
                file = new File(AppDirs.getIconDir(), path);
            }
            // A decode failure leaves quoteBitmap null, so the next call tries the file again.
            quoteBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            // A picture of the user's own keeps its colours.
            keepOriginalColors = true;
            loadedPath = path;
        }
        return quoteBitmap;
    }
}
