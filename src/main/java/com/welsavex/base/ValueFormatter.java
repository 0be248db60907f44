package com.welsavex.base;

/** Formats a slider value as a label. */
public interface ValueFormatter {
    String formatFloat(float value);
}
