package com.welsavex.base;

/** Identifies a running task. */
public interface TaskHandle {
}
