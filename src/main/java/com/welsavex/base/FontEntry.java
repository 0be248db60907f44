package com.welsavex.base;

/**
 * A font the text editor offers: built-in ones have a negative id and a font resource (0 for the
 * system fonts); downloaded ones have their database id and the path of their TTF file.
 */
public final class FontEntry {
    public final int id;
    public final String name;
    /** Font resource of a bundled font, 0 when none. */
    public final int resId;
    /** File of a downloaded font, null for built-in fonts. */
    public final String path;
    public final boolean isProFeature;
    /** Whether this font is the one selected in the text panel's font list. */
    public boolean isActive;

    public FontEntry(int id, String name, int resId, String path, boolean isProFeature) {
        this.id = id;
        this.name = name;
        this.resId = resId;
        this.path = path;
        this.isProFeature = isProFeature;
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hash use only the id. Two entries with the same id match even when their
        // name, path or isActive differ.
        return o instanceof FontEntry && ((FontEntry) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return name;
    }
}
