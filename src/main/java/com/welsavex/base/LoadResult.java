package com.welsavex.base;

import android.graphics.Typeface;

/** The result of loading a font: a typeface, or a status code (0 = ok, negative = failure). */
public final class LoadResult {
    public final Typeface typeface;
    public final int result;

    public LoadResult(int result) {
        this.typeface = null;
        this.result = result;
    }

    public LoadResult(Typeface typeface) {
        this.typeface = typeface;
        // A typeface always comes with status 0. The int constructor leaves typeface null, so
        // result 0 there reports success with no typeface.
        this.result = 0;
    }

    public boolean isSuccess() {
        return result == 0;
    }
}
