package com.welsavex.base;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Colour lookup of the legacy editor, handed on to ContextCompat. */
public final class fo {
    private fo() {
    }

    public static int c(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
