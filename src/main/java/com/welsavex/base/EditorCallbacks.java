package com.welsavex.base;

/** Marks the batch editor screen as the host its pages and dialogs call back into. */
public interface EditorCallbacks {
}
