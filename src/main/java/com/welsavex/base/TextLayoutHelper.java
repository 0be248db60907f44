/*
 * Turns on line spacing taken from fallback fonts for a StaticLayout.Builder; the builder method
 * exists only from API 28, so callers must check the version first.
 */
package com.welsavex.base;

import android.annotation.TargetApi;
import android.text.StaticLayout;

/** StaticLayout options that need API 28. */
public final class TextLayoutHelper {
    private TextLayoutHelper() {
    }

    @TargetApi(28)
    public static void configureBuilder(StaticLayout.Builder builder) {
        builder.setUseLineSpacingFromFallbacks(true);
    }
}
