package com.welsavex.base;

/** The editor's UI state as panels receive it (implemented by EditorState). */
public interface EditorState2 {
}
