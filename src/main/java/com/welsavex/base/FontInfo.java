package com.welsavex.base;

import android.graphics.Typeface;
import android.net.Uri;

import java.util.Objects;

/**
 * A font a text sticker can use: its id (negative for built-in fonts), name, bundled font
 * resource or file, and the loaded typeface; as a font-provider result it also carries the font
 * file's {@code uri}, {@code weight}, {@code italic} and {@code resultCode} (0 = OK).
 */
public class FontInfo {
    public int id;
    public String name;
    /** Bundled font resource, 0 for none. */
    public int fontRes;
    /** Font file path, or null. */
    public String file;
    /** The loaded typeface, or null until loaded. */
    public transient Typeface typeface;

    /** Font-provider result: the font file. */
    public Uri uri;
    public int ttcIndex;
    public int weight = 400;
    public boolean italic;
    /** Font-provider result code: 0 OK, 1 unavailable, 2 malformed query, 3 wrong certificates. */
    public int resultCode;

    public FontInfo() {
    }

    public FontInfo(int id, String name, int fontRes, String file) {
        this.id = id;
        this.name = name;
        this.fontRes = fontRes;
        this.file = file;
    }

    public FontInfo(Uri uri, int ttcIndex, int weight, boolean italic, int resultCode) {
        this.uri = uri;
        this.ttcIndex = ttcIndex;
        this.weight = weight;
        this.italic = italic;
        this.resultCode = resultCode;
    }

    public Uri getUri() {
        return uri;
    }

    public int getResultCode() {
        return resultCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FontInfo)) return false;
        FontInfo other = (FontInfo) o;
        return id == other.id && fontRes == other.fontRes && Objects.equals(name, other.name)
                && Objects.equals(file, other.file) && Objects.equals(uri, other.uri);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, fontRes, file, uri);
    }

    @Override
    public String toString() {
        return "FontInfo(id=" + id + ", name=" + name + ")";
    }
}
