package com.welsavex.base;

/** Formats values shown on a slider axis. */
public interface AxisFormatter {
}
