package com.welsavex.base;

/** A store that keeps counts of log events it had to drop. */
public interface LogEventState {
}
