package com.welsavex.base;

/** An adjustable value of one decoration (for palettes: how many picked colours it shows). */
public final class StyleValue {
    public int value;
}
