/*
 * Plain value object whose fields are all final and set once by the constructor; it serves as one
 * kind of FontFamilyResult.
 */
package com.welsavex.base;

import androidx.core.provider.FontRequest;

/** A downloadable font family: its provider request, fallback request, fetch strategy and timeout. */
public final class FontFamilyFiles implements FontFamilyResult {
    public final FontRequest request;
    public final FontRequest fallbackRequest;
    public final int strategy;
    public final int timeoutMs;
    public final String systemFontFamilyName;

    /**
     * Stores every argument as given, without checks, so either request may be null.
     */
    public FontFamilyFiles(FontRequest request, FontRequest fallbackRequest, int strategy, int timeoutMs,
            String systemFontFamilyName) {
        this.request = request;
        this.fallbackRequest = fallbackRequest;
        this.strategy = strategy;
        this.timeoutMs = timeoutMs;
        this.systemFontFamilyName = systemFontFamilyName;
    }
}
