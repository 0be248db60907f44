package com.welsavex.base;

import android.content.Context;
import android.graphics.Typeface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Builds a Typeface from fetched font files. */
public class TypefaceCompat {
    /**
     * Loads the font of fonts[0] (its Uri is copied to a cache file first); null when there is no
     * font or it cannot be read. style is the wanted Typeface style.
     */
    public Typeface createFromFontInfo(Context context, FontInfo[] fonts, int style) {
        if (fonts == null || fonts.length == 0 || fonts[0] == null || fonts[0].uri == null) {
            return null;
        }
        // The file name comes from the Uri's hash, so each font gets its own cache file.
        File cache = new File(context.getCacheDir(), "font_" + Integer.toHexString(fonts[0].uri.hashCode()));
        try (InputStream in = context.getContentResolver().openInputStream(fonts[0].uri)) {
            // Some providers return null here; that is treated as an unreadable font.
            if (in == null) {
                return null;
            }
            try (OutputStream out = new FileOutputStream(cache)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            // createFromFile throws a RuntimeException on an unparsable file, which the catch
            // turns into null.
            Typeface typeface = Typeface.createFromFile(cache);
            // Style 0 is Typeface.NORMAL, so the loaded face is kept as is.
            return style == 0 ? typeface : Typeface.create(typeface, style);
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            // The copy is needed only while loading; deleting it on every path keeps the cache dir
            // from filling.
            cache.delete();
        }
    }
}
