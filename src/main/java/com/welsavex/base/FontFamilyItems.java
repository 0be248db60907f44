package com.welsavex.base;

/** A font family made of bundled font items. */
public final class FontFamilyItems implements FontFamilyResult {
    public final FontItem[] entries;

    public FontFamilyItems(FontItem[] entries) {
        this.entries = entries;
    }
}
