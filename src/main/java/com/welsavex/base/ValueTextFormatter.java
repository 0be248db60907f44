package com.welsavex.base;

/** Formats a slider value as the text shown beside it. */
public interface ValueTextFormatter {
    String format(float value);
}
